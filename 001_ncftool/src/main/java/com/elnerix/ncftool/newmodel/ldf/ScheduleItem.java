/*
 * ScheduleItem pairs a schedule command with a delay and turns the pair into text. getTitle and
 * getFrameName give a short label chosen by the command's runtime type: the frame name for a
 * Frame, otherwise a fixed command keyword. toString(LDFModel) adds the command's arguments in
 * braces. For AssignNAD it reads the model's protocol version and node attributes to pick a node
 * name or to fill in missing NADs and IDs. Either field may be null, and each rendering method
 * checks the command before it uses it.
 */
package com.elnerix.ncftool.newmodel.ldf;

import java.util.Objects;

/**
 * An item of a schedule table.
 *
 */
public class ScheduleItem {
    /**
     * Delay in milliseconds, as passed to the two-argument constructor; toString only reports
     * whether it is null and never prints its value.
     */
    protected Double delay;
    protected IScheduleCommand command;
    
    /**
     * Constructor
     */
    public ScheduleItem() {        
    }

    /**
     * Constructor
     * 
     * @param command Scheduled command
     * @param delay Delay in ms
     */
    public ScheduleItem(IScheduleCommand command, Double delay) {
        this.command = command;
        this.delay = delay;
    }

    /**
     * Returns the delay.
     * 
     * @return The delay
     */
    public Double getDelay() {
        return delay;
    }

    /**
     * Sets the delay.
     * 
     * @param delay Delay time
     */
    public void setDelay(Double delay) {
        this.delay = delay;
    }

    /**
     * Gets the command.
     * 
     * @return Command
     */
    public IScheduleCommand getCommand() {
        return command;
    }

    /**
     * Sets the command.
     * 
     * @param command Command
     */
    public void setCommand(IScheduleCommand command) {
        this.command = command;
    }
    
    /**
     * The first matching instanceof check wins, and Frame is tested first. A null command, or a
     * type outside the chain, gives an empty string.
     */
    public String getTitle()
    {
    	String result = "";
    	if(command == null)
    		return "";
    	if(command instanceof Frame) 
    	{
    		result += ((Frame)command).getName();
    	}
        else if(command instanceof AssignNADCommand)
        {
            result += "AssignNAD";        
        } 
        else if(command instanceof ConditionalChangeNADCommand)
        {
            result += "ConditionalChangeNAD";            
        } 
        else if(command instanceof DataDumpCommand)
        {
            result += "DataDump";            
        } 
        else if(command instanceof SaveConfigurationCommand)
        {
            result += "SaveConfiguration";            
        } 
        else if(command instanceof AssignFrameIDRangeCommand)
        {
            result += "AssignFrameIdRange";            
        } 
        else if(command instanceof AssignFrameIDCommand)
        {
        	result += "AssignFrameId";
        }
        else if(command instanceof FreeFormatCommand)
        {
            result += "FreeFormat";
        }
    	return result;
    }
    
    /**
     * Gives the same label as getTitle for every command. It assigns instead of appending, which
     * yields the same text because result starts empty.
     */
    public String getFrameName()
    {
    	String result = "";
    	if(command == null)
    		return "";
    	if(command instanceof Frame) 
    	{
    		result = ((Frame)command).getName();
    	}
        else if(command instanceof AssignNADCommand)
        {
            result = "AssignNAD";        
        } 
        else if(command instanceof ConditionalChangeNADCommand)
        {
            result = "ConditionalChangeNAD";            
        } 
        else if(command instanceof DataDumpCommand)
        {
            result = "DataDump";            
        } 
        else if(command instanceof SaveConfigurationCommand)
        {
            result = "SaveConfiguration";            
        } 
        else if(command instanceof AssignFrameIDRangeCommand)
        {
            result = "AssignFrameIdRange";            
        } 
        else if(command instanceof AssignFrameIDCommand)
        {
        	result = "AssignFrameId";
        }
        else if(command instanceof FreeFormatCommand)
        {
            result = "FreeFormat";
        }    	
    	return result;
    }
    
    /**
     * Builds text of the form label plus arguments in braces. If the command or the delay is null,
     * only the null markers are returned; for example, both null gives "null - null ms". The model
     * is read only in the AssignNAD branch.
     */
    public String toString(LDFModel model) {
    	String result = "";
    	if(command == null)
    		result += "null - ";
    	if(delay == null)
    		result += "null ms";
    	if(command != null && delay != null) {
	    	if(command instanceof Frame) 
	    	{
	    		result += ((Frame)command).getName();
	    	}
	        else if(command instanceof AssignNADCommand)
	        {
	            result += "AssignNAD";
	            AssignNADCommand c = (AssignNADCommand)command;
	            Node node = c.getNode();
	            // Requires a non-null model. Only the exact string "2.1" takes this branch.
	            if("2.1".equals(model.getProtocolVersion()))
	            {
	            	if(node==null) {
	            		// No node given: look it up by NAD, supplier and function IDs, else use the first node
	                	boolean Default = true;
	                	for (NodeAttribute nodeAtt:model.getNodeAttributes()) {
	                		// Objects.equals treats two nulls as equal, so an attribute and a
	                		// command that both lack a supplier ID still match on that field.
	                		if ( 	Objects.equals(nodeAtt.getConfiguredNAD(), c.getNewNAD()) &&
	                				Objects.equals(nodeAtt.getFunctionID(), c.getFunctionID()) &&
	                				Objects.equals(nodeAtt.getSupplierID(), c.getSupplierID()) ) {
			                		// The old NAD must equal the initial NAD when one is set,
			                		// otherwise the configured NAD. For example, an attribute with
			                		// configured NAD 10 and no initial NAD matches a command whose
			                		// old and new NAD are both 10. The loop stops at the first
			                		// match.
			                		if ( 	(nodeAtt.getInitialNAD() != null) &&
			                				Objects.equals(nodeAtt.getInitialNAD(), c.getOldNAD()) ) {
			                				result += " {" + nodeAtt.getNode().getName() + "}";
			                				Default = false;	                				
			                				break;
			                		} else if ( (nodeAtt.getInitialNAD() == null)&& Objects.equals(nodeAtt.getConfiguredNAD(), c.getOldNAD())) {
			                				result += " {" + nodeAtt.getNode().getName() + "}";
			                				Default = false;
			                				break;
	                			}
			                }
	               	}
		            if (Default) {
		                // Falls back to the first attribute, so an empty attribute list throws
		                // IndexOutOfBoundsException here.
		                result += " {" + model.getNodeAttributes().get(0).getNode().getName() + "}";
		            }
		            return result;
	            }
	            else {
					// Under protocol 2.1, a command that names its node prints only that node's
					// name.
					result += " {" + node.getName() + "}";
	            }
	        }
	        else
	        {
	            // Other protocol versions print the old NAD, new NAD, supplier ID and function ID,
	            // taking each value from the command when it is set.
	            Integer lOldNAD = c.getOldNAD();
	            Integer lNewNAD = c.getNewNAD();
	            Integer lSupID = c.getSupplierID();
	            Integer lFunID = c.getFunctionID();
	            if( node!= null )
	            {
		            // Every attribute whose node name matches is visited, but only null values are
		            // filled, so the first matching attribute supplies each missing value.
		            for (NodeAttribute nodeAtt:model.getNodeAttributes()) {
		                if (nodeAtt.getNode().getName().equals(node.getName())) {
		                    // A missing old NAD falls back to the initial NAD, then to the
		                    // configured NAD.
		                    if (lOldNAD == null) {
		                        if (nodeAtt.getInitialNAD() != null) {
		                            lOldNAD = nodeAtt.getInitialNAD();
		                        } else {
		                            lOldNAD = nodeAtt.getConfiguredNAD();
		                        }
		                    }
		                    if (lNewNAD == null) {
		                        lNewNAD = nodeAtt.getConfiguredNAD();
		                    }
		                    if (lSupID == null) {
		                        lSupID = nodeAtt.getSupplierID();
		                    }
		                    if (lFunID == null) {
		                        lFunID = nodeAtt.getFunctionID();
		                    }
		                }
		            }
	            }
	            // Any value still unset prints as 0. For example, a command with old NAD 5, no
	            // node and no other values gives " {5, 0, 0, 0}".
	            if (lOldNAD == null) {
	                lOldNAD = 0;
	            }
	            if (lNewNAD == null) {
	                lNewNAD = 0;
	            }
	            if (lSupID == null) {
	                lSupID = 0;
	            }
	            if (lFunID == null) {
	                lFunID = 0;
	            }
	
	            result += " {" + lOldNAD + ", " + lNewNAD + ", " + lSupID + ", " + lFunID + "}";
	        }
	        }
	        else if(command instanceof ConditionalChangeNADCommand)
	        {
	            result += "ConditionalChangeNAD";
	            ConditionalChangeNADCommand c = (ConditionalChangeNADCommand)command;
	            result += " {" + 
	                   c.getNad() + ", " +
	                   c.getId() + ", " +
	                   c.getBytec() + ", " +
	                   c.getMask() + ", " +
	                   c.getInv() + ", " +
	                   c.getNewnad() + "}";
	            
	        } 
	        else if(command instanceof DataDumpCommand)
	        {
	            result += "DataDump";
	            DataDumpCommand d = (DataDumpCommand)command;
	            // The command's node must be non-null, because its name is printed first, followed
	            // by the five data values.
	            result += " {" + 
	                d.getNode().getName() + ", " +
	                d.getD1() + ", " +
	                d.getD2() + ", " +
	                d.getD3() + ", " +
	                d.getD4() + ", " +
	                d.getD5() + "}";
	            
	        } 
	        else if(command instanceof SaveConfigurationCommand)
	        {
	            result += "SaveConfiguration";
	            SaveConfigurationCommand s = (SaveConfigurationCommand)command;
	            result += " {" + 
	                s.getNode().getName() + "}";
	                     
	        } 
	        else if(command instanceof AssignFrameIDRangeCommand)
	        {
	            result += "AssignFrameIdRange";
	            AssignFrameIDRangeCommand a = (AssignFrameIDRangeCommand)command;
	            // Prints the node name and the index, then any pids. For example, index 2 with
	            // pids [16, 17] gives " {name, 2, 16, 17}".
	            result += " {" + 
	                a.getNode().getName() + ", " +
	                a.getIndex();
	            
	            // A null or empty pid list adds nothing, so the braces hold only the name and the
	            // index.
	            if (a.getPids() != null && a.getPids().size() > 0) {
	                for (Integer pid : a.getPids()) {
	                    result += ", " + pid;
	                }
	            }
	            result += "}";
	        }
	        else if(command instanceof AssignFrameIDCommand)
	        {
	            result += "AssignFrameId";
	            AssignFrameIDCommand a = (AssignFrameIDCommand)command;
	            result += " {" + a.getNode().getName() + ", " +
	                     a.getFrame().getName() + "}";
	        }
	        else if(command instanceof FreeFormatCommand) {
	            result += "FreeFormat";
	            FreeFormatCommand f = (FreeFormatCommand)command;
	            result += " {";
	            // Elements are joined with commas and no leading comma; an empty array prints "
	            // {}".
	            for (int i=0; i<f.getData().length; i++) {
	                if (i==0) {
	                    result += f.getData()[i];
	                }
	                else {
	                    result += ", " + f.getData()[i];
	                }
	            }
	            result += "}";
	        }
    	}
    	return result;
        
    }   
         
}
