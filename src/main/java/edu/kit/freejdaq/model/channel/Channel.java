package edu.kit.freejdaq.model.channel;

import edu.kit.freejdaq.model.core.BuildingBlock;

/**
 * This class is used by {@link BuildingBlock} to connect different buildingblocks together.
 */
public abstract class Channel {

	/**
	 * The id is passed with every value to the master's processValue and appears in the logs;
	 * setId changes it for later values.
	 */
	private String id;
	private String name;
	
	/**
	 * Each Channel has to have a master {@link BuildingBlock} block
	 */
	private BuildingBlock masterBlock;

	/**
	 * Constructor for this class
	 * 
	 * @param id The channels id, this value has to be uniq
	 * @param name The channel name, can be used for example on the GUI.
	 * @param masterBlock {@link BuildingBlock}, allowed to be null, but not a good idea to do
	 */
	public Channel(String id, String name, BuildingBlock masterBlock) {
		this.id = id;
		this.name = name;
		// A null master is accepted here; an InChannel without a master then drops every value it
		// gets and only logs it.
		this.masterBlock = masterBlock;
	}

	/**
	 * Removes established connection in and out
	 */
	public abstract void removeConnection();

	/**
	 * establish Connection from this to a in channel
	 * 
	 * @param inChannel to connect
	 */
	public abstract void establishConnectionToIn(InChannel inChannel);

	/**
	 * establish Connection from this to a out channel
	 * 
	 * @param outChannel to connect
	 */
	public abstract void establishConnectionToOut(OutChannel outChannel);

	/**
	 * Forward the value to the connected channel
	 * 
	 * @param value to forward
	 */
	public abstract void forwardValue(double value);

	/**
	 * @return the channel id
	 */
	public String getId() {
		return id;
	}

	
	/**
	 * @param id Sets the channel id
	 */
	public void setId(String id) {
		// Connected channels hold object references, not ids, so changing the id leaves existing
		// connections in place.
		this.id = id;
	}

	/**
	 * @return the channel name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name sets the channel name, can be used for example on the GUI.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the channel master block, to this belongs the channel
	 */
	public BuildingBlock getMasterBlock() {
		return masterBlock;
	}

	/**
	 * @param masterBlock the master {@link BuildingBlock} to which this belongs.
	 */
	public void setMasterBlock(BuildingBlock masterBlock) {
		this.masterBlock = masterBlock;
	}

}
