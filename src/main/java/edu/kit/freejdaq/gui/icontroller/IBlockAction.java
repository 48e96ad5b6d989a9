package edu.kit.freejdaq.gui.icontroller;

import edu.kit.freejdaq.gui.configuration.blockproperties.BuildingBlockProperties;

/**
 * 
 * This interface specifies how the controller needs to handle the possible actions which can be performed on the worksheet.
 *
 *
 */
public interface IBlockAction {

	/**
	 * This method needs to be implemented by the controller to inform the model and the view about a new building block.
	 * @param initializationBlockKey refers to the init-Name of the block, which is needed to get a new copy from BuildingBlockDirectory
	 * @param x is the x coordinate of the placed block
	 * @param y is the y coordinate of the placed block
	 * @return true if possible, false if not
	 */
	public boolean blockPlaced(String initializationBlockKey, double x, double y);
	
	/**
	 * This method needs to be implemented by the controller to inform the model and the view that the given block with the id configID was moved
	 * @param configBlockKey ConfigBlocK-ID of the block which was moved will be given
	 * @param x new x coordinate
	 * @param y new y coordinate
	 * @return true if possible, false if not
	 */
	public boolean blockMoved(int configBlockKey, double x, double y);
	
	/**
	 * This method needs to be implemented by the controller to inform the model and the view that the given block needs to be removed.
	 * @param configBlockKey according to the given configBlockKey id
	 * @return true if possible, false if not 
	 */
	public boolean blockRemoved(int configBlockKey);
	
	/**
	 * This method needs to be implemented by the controller to inform the model and the view that a configBlock needs to change its editable properties (NOT the zoom for example).
	 * @param configBlockKey the id of the config block which must change its properties
	 * @param properties new properties which should be applied
	 * @return true if possible, false if not
	 */
	public boolean editBuildingBlockProperties(int configBlockKey, BuildingBlockProperties properties);
	
	/**
	 * This method needs to be implemented by the controller to inform the model and the view that a configBlock will be cloned
	 * @param configBlockKey the is the id of the original config block which must be cloned
	 * @return true if successful, false if not
	 */
	public boolean cloneBuildingBlock(int configBlockKey);
	
	/**
	 * This method needs to be implemented by the controller to tell the model and the view that a configBlock will be exported towards the prototype view
	 * @param configBlockKey the id of the config block which should be exported
	 * @return true if successful, false if not
	 */
	public boolean exportPrototype(int configBlockKey);

}
