package edu.kit.freejdaq.model.channel;

import edu.kit.freejdaq.model.core.BuildingBlock;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Outchannel is the connection between building blocks.
 */
public class OutChannel extends Channel {

	/**
	 * partner (inchannel) which this Outchannel is establish to, and forward all the values to
	 */
	private InChannel partner;

	/**
	 * Logger
	 */
	private static final Logger logger = LogManager.getLogger(OutChannel.class);
	
	/**
	 * Constructor of the OutChannel
	 * 
	 * @param id The channels id, this value has to be unique
	 * @param name The channel name, can be used for example on the GUI.
	 * @param masterBlock {@link BuildingBlock}, allowed to be null, but not a good idea to do
	 */
	public OutChannel(String id, String name, BuildingBlock masterBlock) {
		super(id,name, masterBlock);
		setPartner(null);
	}

	
	/**
	 * Forward the value to the inchannel partner
	 */
	@Override
	public void forwardValue(double value) {
		// When there is no partner, the value is dropped and only logged; no exception reaches the
		// caller.
		if (getPartner() == null) {
			logger.error("this Channel is not connected: " + getId());
			logger.info("value lost : " + value);
		} else {
			// This runs synchronously through the partner into its master's processValue. The log
			// below runs after that whole chain has returned.
			getPartner().forwardValue(value);
			logger.info("value forwarded : " + value + " from " + getId() + " to " + getPartner().getId());
		}
	}
	
	
	/**
	 * create an connection from this outchannel to the inchannel
	 */
	@Override
	public void establishConnectionToIn(InChannel inChannel) {
		// Only this side is set. Forwarding reads only this field, so this call alone makes values
		// reach the InChannel.
		setPartner(inChannel);
	}

	/**
	 * Two OutChannels shouldn't be connected to each other, connecting them is not allowed generates an error in the logs
	 * 
	 * @param outChannel to connect to
	 */
	@Override
	public void establishConnectionToOut(OutChannel outChannel) {
		// The current partner stays unchanged.
		logger.error("two channels of the same type cant be connected");		
	}

	/**
	 * @return the inchannel to which this out channel is connected to
	 */
	public InChannel getPartner() {
		return partner;
	}

	/**
	 * Set inchannel partner, on which this out channel forward all his values 
	 * 
	 * @param partner inchannel which is connected.
	 */
	public void setPartner(InChannel partner) {
		this.partner = partner;
	}

	@Override
	public void removeConnection() {
		// After this, forwardValue drops values. The InChannel's own partner reference is left as
		// it is.
		partner=null;		
	}
}
