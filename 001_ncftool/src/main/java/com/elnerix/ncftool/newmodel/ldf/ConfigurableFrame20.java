/*
 * A ConfigurableFrame that also carries an Integer messageID; the no-argument constructor leaves
 * it null, and the two-argument one passes the frame to the parent.
 */
package com.elnerix.ncftool.newmodel.ldf;

public class ConfigurableFrame20 extends ConfigurableFrame {
    protected Integer messageID;

    public Integer getMessageID() {
        return messageID;
    }

    public void setMessageID(Integer messageID) {
        this.messageID = messageID;
    }
    
    public ConfigurableFrame20(){
        
    }
    
    public ConfigurableFrame20(Frame frame, Integer id){
        super(frame);
        messageID = id;
    }
}
