/*
 * Swing panel with a 19-row, 50-column word-wrapping text area in a scroll pane and a label; the
 * configuration text is read and replaced through getText and setText.
 */
package edu.kit.freejdaq.gui;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * UI-Class to show and edit a measurement configuration as text.
 * 
 * 
 */
public class ConfigurationEditor extends JPanel implements DocumentListener {
	
	
	/**
	 * SerialVer for saving.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Static, so all editors share one area: each new editor replaces it, getText and setText act
	 * on the most recently built one, and before any editor exists they throw
	 * NullPointerException.
	 */
	static private JTextArea textArea;
	static private JScrollPane scrollPane;
	
	
	/**
	 * Constructor, creates the text area and a describing label.
	 */
	public ConfigurationEditor() {		
		setLayout(new FlowLayout());
		textArea = new JTextArea(19, 50);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true); 
		scrollPane = new JScrollPane(textArea);
		add(scrollPane);
		JLabel label = new JLabel();
		label.setText("<html><body>Editor zum Schreiben einer<br>Messkonfiguration</body></html>");
		add(label);
	}

	/**
	 * All three DocumentListener callbacks do nothing.
	 */
	@Override
	public void changedUpdate(DocumentEvent event) {	
	}

	@Override
	public void insertUpdate(DocumentEvent event) {
	}

	@Override
	public void removeUpdate(DocumentEvent event) {
	}
	
	
	public String getText() {
		return textArea.getText();
	}
	
	public void setText(String text) {
		 textArea.setText(text);
	}

}
