package edu.kit.freejdaq.gui.configuration.blockproperties;

import edu.kit.freejdaq.model.core.BuildingBlock;
import edu.kit.freejdaq.model.transformation.Transformation;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * A class to access the properties of a transformation Building block
 */
public class TransformationBlockProperties extends BuildingBlockProperties {
	
	
	/**
	 * Set only by the Transformation constructor or the setter; panels built from a plain
	 * BuildingBlock leave it null.
	 */
	Transformation transformation;
	/**
	 * Number for serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	/** 
	 * GUI for the properties of the transformation.
	 * 
	 * @param transformation is the transformation from which the properties should get
	 * shown.
	 */
	public TransformationBlockProperties (Transformation transformation) {
		super(transformation);
		this.transformation = transformation;
	}
	
	
	/** 
	 * GUI for the properties of the transformation.
	 * 
	 * @param block is the building block from which the properties should get
	 * shown.
	 */
	public TransformationBlockProperties (BuildingBlock block) {
		// Builds the table straight from the block; the transformation field is not set on this
		// path.
		createTransformationPropertyField(block);
	}
	/**
	 * Static method to create and start the GUI
	 * 
	 * @param block - the building block from which the properties should get shown
	 */
	public static void createAndShowProperties(BuildingBlock block){
		
		JFrame frame = new JFrame("Eingenschaften");
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setSize(500,500);
		// Uses the BuildingBlock constructor, so getTransformation() on this panel returns null.
		TransformationBlockProperties prop = new TransformationBlockProperties(block);
		frame.add(prop);
		frame.setAlwaysOnTop(true);
		frame.setVisible(true);
	}
	/**
	 * Method that creates a JTable. If it's constructed it gets added
	 * to a TransformationBlockProperties JPanel. 
	 * @param block is the building block from which the properties should get shown.
	 */
	private void createTransformationPropertyField(BuildingBlock block) {
		
		// Creates and sets columns
		String[] spalten = {"Blockeigentschaften","Wert"};
		
		// creates and sets rows
		String daten[][] = setTransformationTableData(block);
		
		//creates new table
		JTable buildingBlockProp = new JTable(new PropertyTable(daten,spalten));
		//renames the columns a description of all the values
		renameJTableColumn(spalten, buildingBlockProp);
		
		// The JScrollPane is what makes the JTable show its column headers.
		add(new JScrollPane(buildingBlockProp));
	}
	
	/**
	 * Creates table data which resemble transformation properties
	 * @param block is the building block from which the properties should get shown.
	 * @return Data for the JTable
	 */
	private String[][] setTransformationTableData(BuildingBlock block){
		// Ten label/value rows in display order. The value cells of rows 8 and 9 get no assignment
		// and stay null.
		String[][] daten = new String[10][2];
		daten[0][0] = "Typ"; 							
		daten[0][1] = block.getType();
		daten[1][0] = "Untertyp";
		daten[1][1] = block.getSubtype(); 				
		daten[2][0] = "Anzahl der Eingangs-Channel";
		// Only the channel counts are shown, e.g. three input channels give "3".
		daten[2][1] = Integer.toString(block.getInChannels().size());						
		daten[3][0] = "Anzahl der Ausgangs-Channel";
		daten[3][1] = Integer.toString(block.getOutChannels().size()); 					
		daten[4][0] = "Configurations ID";							
		daten[4][1] = Long.toString(block.getConfigId());						
		daten[5][0] = "Initialisierungs ID";
		daten[5][1] = block.getInitId();
		daten[6][0] = "Name";							
		daten[6][1] = block.getName();						
		daten[7][0] = "Nutzer Informationen";
		daten[7][1] = block.getUserInfo();
		daten[8][0] = "Funktion";
		// No Description available
		daten[9][0] = "Funktion schriftlich";
		// No Description available
		
		return daten;
	}
	/**
	 * @return the transformation
	 */
	public Transformation getTransformation() {
		return transformation;
	}
	/**
	 * @param transformation the transformation to set
	 */
	public void setTransformation(Transformation transformation) {
		this.transformation = transformation;
	}
}
