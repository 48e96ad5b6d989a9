package edu.kit.freejdaq.gui.icontroller;

/**
 * This interface specifies how the controller needs to handle the changes made by adding or removing a connection.
 *
 *
 */
public interface IConnectionAction {

	/**
	 * This method needs to be implemented by the controller to notify model and view that a connection between the output channel
	 * and the input channel was added.
	 * @param inputChannelKey the key of the input channel
	 * @param outputChannelKey Channel keys are in format "blockId.channelIndex"
	 * @return true if action was successful, false if not for any reason
	 */
	public boolean connectionAdded(String outputChannelKey, String inputChannelKey);
	
	/**
	 * This method needs to be implemented by the controller to notify model and view that a connection betwen channel a and channel b was removed
	 * @param inputChannelKey the key of the input channel
	 * @param outputChannelKey Channel keys are in format "blockId.channelIndex"
	 * @return true if action was successful, false if not 
	 */
	public boolean connectionRemoved(String outputChannelKey, String inputChannelKey);
	
	/**
	 * This method needs to be implemented by the controller to notify model and view that a block with id and all its channels were removed.
	 * @param configBlockKey This will be used to identify and delete the connections
	 */
	public void blockAndChannelsRemoved(int configBlockKey);
	
}
