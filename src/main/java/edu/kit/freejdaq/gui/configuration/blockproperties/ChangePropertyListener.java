/*
 * On each action, asks the user for a new value in an input dialog and keeps the entered text for
 * getNewValue. The text is null after Cancel. After asking, it calls updateProperty.
 */
package edu.kit.freejdaq.gui.configuration.blockproperties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ChangePropertyListener implements ActionListener {

	private String newValue;

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		createFrame();
		updateProperty();
	}

	private void updateProperty() {

	}

	public void createFrame() {
		// The dialog has no parent frame. It returns null on Cancel and an empty string on OK with
		// an empty field.
		newValue = JOptionPane.showInputDialog(null, "Geben sie den neuen Wert ein:",
				"Änderung der Eigenschaft", JOptionPane.PLAIN_MESSAGE);
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

}
