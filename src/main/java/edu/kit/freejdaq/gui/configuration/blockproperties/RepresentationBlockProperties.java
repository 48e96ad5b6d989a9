/*
 * Shows the general properties of a representation block as an eight-row, two-column table inside
 * a panel. The static createAndShowProperties opens such a panel in a window of its own. Only the
 * constructor that takes a plain building block builds the table. The Representation constructor
 * fills the base fields and the representation field but adds no components.
 */
package edu.kit.freejdaq.gui.configuration.blockproperties;

import edu.kit.freejdaq.model.core.BuildingBlock;
import edu.kit.freejdaq.model.representation.Representation;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class RepresentationBlockProperties extends BuildingBlockProperties {


	/**
	 * Set only by the Representation constructor and by setRepresentation. The table constructor
	 * leaves it null.
	 */
	Representation representation;

	private static final long serialVersionUID = 1L;

	/**
	 * The base constructor copies the block's fields. No table is added to the panel.
	 */
	public RepresentationBlockProperties(Representation representation) {
		super(representation);
		this.representation = representation;
	}

	/**
	 * The no-argument base constructor runs here, so the base fields stay unset. The table reads
	 * its values straight from the block.
	 */
	public RepresentationBlockProperties(BuildingBlock buildingBlock) {
		createRepresentationPropertyField(buildingBlock);
	}
	
	/**
	 * Each call opens a new, separate window that is not kept anywhere. Closing it disposes only
	 * that window.
	 */
	public static void createAndShowProperties(BuildingBlock buildingBlock) {
		JFrame frame = new JFrame("Representations Eingenschaften");
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setSize(500, 500);

		RepresentationBlockProperties prop = new RepresentationBlockProperties(buildingBlock);
		
		frame.add(prop);
		frame.setAlwaysOnTop(true);
		frame.setVisible(true);
		
	}

	private void createRepresentationPropertyField(BuildingBlock buildingBlock) {
		String[] spalten = { "Blockeigentschaften", "Wert" };

		String[][] daten = setRepresentationTableData(buildingBlock);

		// PropertyTable serves as the table model holding the rows and the two column names.
		JTable buildingBlockProp = new JTable(new PropertyTable(daten, spalten));

		// Sets the two column headers from spalten again, this time through the table's column
		// model.
		renameJTableColumn(spalten, buildingBlockProp);
		
		add(new JScrollPane(buildingBlockProp));
	}

	private String[][] setRepresentationTableData(BuildingBlock buildingBlock) {
		// Eight rows of label and value. Channel counts are taken from the list sizes, so a block
		// with three input channels shows "3" in row 2. The long config ID is shown as decimal
		// text.
		String[][] daten = new String[8][2];

		daten[0][0] = "Typ";
		daten[0][1] = buildingBlock.getType();

		daten[1][0] = "Untertyp";
		daten[1][1] = buildingBlock.getSubtype();

		daten[2][0] = "Anzahl der Eingangs-Channel";
		daten[2][1] = Integer.toString(buildingBlock.getInChannels().size());

		daten[3][0] = "Anzahl der Ausgangs-Channel";
		daten[3][1] = Integer.toString(buildingBlock.getOutChannels().size());

		daten[4][0] = "Configurations ID";
		daten[4][1] = Long.toString(buildingBlock.getConfigId());

		daten[5][0] = "Initialisierungs ID";
		daten[5][1] = buildingBlock.getInitId();

		daten[6][0] = "Name";
		daten[6][1] = buildingBlock.getName();

		daten[7][0] = "Nutzer Informationen";
		daten[7][1] = buildingBlock.getUserInfo();

		return daten;
	}

	public Representation getRepresentation() {
		return representation;
	}

	public void setRepresentation(Representation representation) {
		this.representation = representation;
	}
}
