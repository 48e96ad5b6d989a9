package edu.kit.freejdaq.gui.configuration.blockproperties;

import javax.swing.table.DefaultTableModel;

/**
 * Table model of the property tables. The cells only show values; edits go through the buttons.
 */
public class PropertyTable extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	public PropertyTable(String[][] data, String[] columnNames) {
		super(data, columnNames);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
