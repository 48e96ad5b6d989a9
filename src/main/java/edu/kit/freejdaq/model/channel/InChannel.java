package edu.kit.freejdaq.model.channel;

import edu.kit.freejdaq.model.core.BuildingBlock;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Inchanel class is used to connect to buildingblock with each other.
 */
public class InChannel extends Channel {

	/**
	 * Logger
	 */
	private static final Logger logger = LogManager.getLogger(InChannel.class);

	/**
	 * Points to the out channel.
	 */
	private OutChannel partner;

	/**
	 * Constructor for the inChannel
	 * 
	 * @param id The channels id, this value has to be uniq
	 * @param name The channel name, can be used for example on the GUI.
	 * @param masterBlock {@link BuildingBlock}, allowed to be null, but not a good idea to do
	 */
	public InChannel(String id, String name, BuildingBlock masterBlock) {
		super(id, name, masterBlock);
		setPartner(null);
	}

	/**
	 * forwards a value to the master building block
	 * 
	 * @param value to forward
	 */
	@Override
	public void forwardValue(double value) {
		// Without a master the value is dropped and only logged; no exception reaches the sender.
		if (getMasterBlock() == null) {
			logger.error("InChannel has no master, id: " + getId());
			logger.info("value lost : " + value);
		} else {
			BuildingBlock master=getMasterBlock();
			// The master gets this channel's current id along with the value.
			master.processValue(value, getId());
			// This is logged only after processValue returns, so nothing is logged if it throws.
			logger.info("value forwarded : " + value + " from " + getId() + " to  configId " + getMasterBlock().getConfigId() + " initId: " + getMasterBlock().getInitId());
		}
	}

	/**
	 * Two InChannels shouldn't be connected to each other, connecting them is not allowed generates an error in the logs
	 * 
	 * @param inChannel to connect to
	 */
	@Override
	public void establishConnectionToIn(InChannel inChannel) {
		// The current partner stays unchanged.
		logger.error("two channels of the same type cant be connected");
	}

	/**
	 * Connects this InChannel with a OutChannel.
	 * 
	 * @param outChannel to connect to
	 */
	@Override
	public void establishConnectionToOut(OutChannel outChannel) {
		// Only this side is set; the OutChannel's partner is not updated. Values flow only once
		// that OutChannel has also been connected to this channel.
		setPartner(outChannel);
	}

	/**
	 * returns the channel this channel is establish to
	 * 
	 * @return out channel, could be null
	 */
	public OutChannel getPartner() {
		return partner;
	}

	/**
	 * Establishes an connection to the partner channel
	 * 
	 * @param partner channel to establish connection to
	 */
	public void setPartner(OutChannel partner) {
		this.partner = partner;
	}

	/**
	 * Removes the connection to the other channel.
	 */
	@Override
	public void removeConnection() {
		// Only this side is cleared. An OutChannel still pointing here keeps forwarding values to
		// this channel.
		partner = null;
	}

}
