/*
 * Base panel for the property views of building blocks. It holds a block along with text and list
 * values taken from its general fields, and gives subclasses a helper that sets the header texts
 * of a two-column table. The block constructor takes these values once, when the panel is created.
 * The file and no-argument constructors leave them unset. The getters and setters only read and
 * write the stored fields and never write back into the block.
 */
package edu.kit.freejdaq.gui.configuration.blockproperties;

import edu.kit.freejdaq.model.channel.InChannel;
import edu.kit.freejdaq.model.channel.OutChannel;
import edu.kit.freejdaq.model.core.BuildingBlock;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Subclasses build their own table content. This class only stores values and renames table
 * headers.
 */
public abstract class BuildingBlockProperties extends JPanel {

	private String type;
	private String subtype;
	private ArrayList<InChannel> inChannels;
	private ArrayList<OutChannel> outChannels;
	private String configId;
	private String initId;
	private String name;
	private String userInfo;
	/**
	 * Read and written only through its getter and setter. Nothing here fills it.
	 */
	private String newValue;
	private File yamlFileWithSensorBlockProperties;
	/**
	 * Package-private, so the subclasses in this package can read it directly as well as through
	 * the getter.
	 */
	BuildingBlock buildingBlock;

	private static final long serialVersionUID = 1L;

	/**
	 * Each text field keeps the block's value as it was at this moment, so later changes to the
	 * block are not seen here. The config ID is stored as the decimal text of the block's long,
	 * e.g. 42 becomes "42".
	 */
	public BuildingBlockProperties(BuildingBlock buildingBlock) {
		this.buildingBlock = buildingBlock;
		type = buildingBlock.getType();
		subtype = buildingBlock.getSubtype();
		inChannels = buildingBlock.getInChannels();
		outChannels = buildingBlock.getOutChannels();
		configId = Long.toString(buildingBlock.getConfigId());
		initId = buildingBlock.getInitId();
		name = buildingBlock.getName();
		userInfo = buildingBlock.getUserInfo();
	}

	/**
	 * Stores only the file. Block, channels and text fields stay null.
	 */
	public BuildingBlockProperties(File yamlFileWithSensorBlockProperties) {
		this.yamlFileWithSensorBlockProperties = yamlFileWithSensorBlockProperties;
	}

	public BuildingBlockProperties() {
	}

	/**
	 * Sets the headers of columns 0 and 1 from spalten[0] and spalten[1] and ignores any further
	 * entries. spalten needs at least two entries and the table at least two columns, otherwise an
	 * index exception is thrown.
	 */
	protected void renameJTableColumn(String[] spalten, JTable jTable) {

		for (int i = 0; i <= 1; i++) {
			changeColumnNameOfAJTable(jTable, i, spalten[i]);
		}
	}

	/**
	 * Changes only the header value of that column in the table's column model. The table data are
	 * left as they are.
	 */
	protected void changeColumnNameOfAJTable(JTable table, int columnIndex, String columnName) {
		table.getColumnModel().getColumn(columnIndex).setHeaderValue(columnName);
	}

	public File getYamlFileWithSensorBlockProperties() {
		return yamlFileWithSensorBlockProperties;
	}

	public void setYamlFileWithSensorBlockProperties(File yamlFileWithSensorBlockProperties) {
		this.yamlFileWithSensorBlockProperties = yamlFileWithSensorBlockProperties;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public ArrayList<InChannel> getInChannels() {
		return inChannels;
	}

	public void setInChannels(ArrayList<InChannel> inChannels) {
		this.inChannels = inChannels;
	}

	public ArrayList<OutChannel> getOutChannels() {
		return outChannels;
	}

	public void setOutChannels(ArrayList<OutChannel> outChannels) {
		this.outChannels = outChannels;
	}

	public String getConfigId() {
		return configId;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}

	public String getInitId() {
		return initId;
	}

	public void setInitId(String initId) {
		this.initId = initId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}

	public BuildingBlock getBuildingBlock() {
		return buildingBlock;
	}

	public void setBuildingBlock(BuildingBlock buildingBlock) {
		this.buildingBlock = buildingBlock;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}
	
}
