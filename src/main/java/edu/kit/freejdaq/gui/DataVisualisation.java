package edu.kit.freejdaq.gui;

import edu.kit.freejdaq.model.igui.MeasurementDataInterface;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * This is a simple DataVisualisation for the Model interface.
 * Each pushed data row is appended to the text area as one line,
 * with every value cut to at most 15 characters.
 * Afterwards the main window is repainted, therefore it needs a MainWindow.
 *
 */
public class DataVisualisation extends JPanel implements MeasurementDataInterface {

	/**
	 * Automatically generated serial ver uid for serialization.
	 */
	private static final long serialVersionUID = 1L;

	public static JTextArea textArea;

	@Override
	public void pushData(List<String> data) {
		
		// Rows arriving before the text area is assigned are dropped.
		if (textArea == null) {
			return;
		}
		
		StringBuilder res = new StringBuilder();
		String[] textArray = data.toArray(new String[data.size()]);
		for (String str : textArray) {
			if(str.length() > 15) {
				str = str.substring(0, 15);
			}
			// Each value is preceded by 14 spaces; for ["1.5", "abcdefghijklmnopq"] the line is 14
			// spaces, "1.5", 14 spaces, "abcdefghijklmno".
			res.append("              ");
			res.append(str);
		}
			
		textArea.append("\n" + res.toString());
		textArea.repaint();
		MainWindow.shownWindow.repaint();
	}
	
	public static void clearText() {
		textArea.setText("");
	}

}
