package edu.kit.freejdaq.gui.imodel;

import edu.kit.freejdaq.model.core.BuildingBlock;

import java.util.Map;

/**
 * 
 * This interface specifies how the view can query the directory for a building block, which can then be placed on the worksheet.
 *
 *
 */
public interface ViewDirectoryInterface {
	
	/**
	 * This method returns the initialization block with the specified block ID
	 * 
	 * @param initBlockKey the keyword which refers to the initialization block.
	 * @return the initialization block as BuildingBlock.
	 */
	public BuildingBlock getInitBuildingBlock(String initBlockKey);
	
	/**
	 * This method returns the specified building block, which differs from the one specified by the model.
	 *
	 * @param key the configKey which refers to the specified block.
	 * @return the building block as BuildingBlock
	 */
	public BuildingBlock getConfigBuildingBlock(int key);
	
	/**
	 * This method returns a map which contains all buildingBlocks from YAML InitSection
	 *
	 * @see getFullConfigBlock
	 * @return map with <initializationBlockName, buildingBlock> mappings
	 */
	public Map getFullInitBlock();
	
	/**
	 * This method returns a map which contains all buildingBlocks from YAML ConfigurationSection
	 *
	 * @see getFullInitBlock
	 * @return map with <initializationBlockName, buildingBlock> mappings
	 */
	public Map getFullConfigBlock();

}
