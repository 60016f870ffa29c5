package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;

/**
 * All schedule tables.
 * 
 */
public class ScheduleTables extends ArrayList<ScheduleTable> {
    private static final long serialVersionUID = 2505647945892557641L;
 
    /**
     * Returns the schedule with a given name.
     * 
     * @param name Name of schedule
     * @return Found schedule (or null if not found)
     */
    public ScheduleTable getScheduleTable(String name) {
        // Returns the first table with an equal name, or null if none matches. Every table needs a
        // non-null name.
        for (ScheduleTable st : this) {
            if (st.getName().equals(name)) {
                return st;
            }
        }
        return null;
    }
    
}
