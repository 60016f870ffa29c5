/*
 * List of configurable frames with a lookup by frame name.
 */
package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;

public class ConfigurableFrames extends ArrayList<ConfigurableFrame>{
	private static final long serialVersionUID = 1673045392052449786L;

	/**
	 * Returns the first entry whose frame name equals name, or null; on a non-empty list a null
	 * name throws NullPointerException.
	 */
	public ConfigurableFrame getConfigurableFrame(String name){
		for (ConfigurableFrame cf : this){
			if (name.equals(cf.getFrame().getName())){
				return cf;
			}
		}
		
		return null;
	}
}
