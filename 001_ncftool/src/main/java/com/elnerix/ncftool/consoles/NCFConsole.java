package com.elnerix.ncftool.consoles;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.console.MessageConsole;

/**
 * A class handles the console's messages or errors. This class inherit the MessageConsole class to using identify to the project
 */
public class NCFConsole extends MessageConsole {

	public NCFConsole(String name, ImageDescriptor imageDescriptor) {
		super(name, imageDescriptor);
	}
	
	/**
	 * The default console uses a fixed title and no image.
	 */
	public NCFConsole(){
		super("LIN Node Configuration Console", null);
	}
	
}
