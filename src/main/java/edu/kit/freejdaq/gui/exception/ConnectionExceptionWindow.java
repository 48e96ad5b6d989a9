package edu.kit.freejdaq.gui.exception;

import javax.swing.JOptionPane;

/**
 * Exception pop-up for connection exceptions.
 */
public class ConnectionExceptionWindow extends ExceptionWindow{
	
	
	/**
	 * This method creates a pop-up window that shows the message of the exception.
	 * @param description
	 * @param title
	 * @param id
	 */
	public static void popUp(String description, String title, long id){
		// Same as the building-block pop-up, but the id is a long, e.g. 7 gives "... 7".
		JOptionPane.showMessageDialog(null, description + " " + id, title, JOptionPane.INFORMATION_MESSAGE);
	}
}
