package edu.kit.freejdaq.gui.exception;

import javax.swing.JOptionPane;

/**
 * A class which shows a exception
 * Exceptions of iOSC-Connections extend and use BuildingBlockExceptionWindow
 * and ConnectionExceptionWindow.
 */
public abstract class ExceptionWindow {
	
	
	
	/**
	 * This method creates a pop-up window that shows the message of the exception.
	 * @param description
	 * @param title
	 */
	public static void popUp( String description, String title){
		// Static, so subclass popUp methods hide it; the class named in the call decides which one
		// runs.
		JOptionPane.showMessageDialog(null, description, title, JOptionPane.INFORMATION_MESSAGE);
	}


	
	
	
}
