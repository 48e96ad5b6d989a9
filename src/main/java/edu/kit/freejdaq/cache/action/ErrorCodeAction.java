package edu.kit.freejdaq.cache.action;

import edu.kit.freejdaq.cache.ErrorCodesForInChannel;
import edu.kit.freejdaq.cache.IMRunListener;

import java.util.ArrayList;

/**
 * Represents the action to be taken when a new packet is received.
 * Holds the known error codes of the channels' output.
 */
public class ErrorCodeAction implements CheckAndNotifyAction {
	
	/**
	 * Holds one entry per addChannels call, in insertion order. Adding the same channel ID twice
	 * yields two entries.
	 */
	private ArrayList<ErrorCodesForInChannel> errorCodesForChannels;
	
	
	/**
	 * Constructs an Action-object without any registered error codes.
	 */
	public ErrorCodeAction() {
		errorCodesForChannels = new ArrayList<ErrorCodesForInChannel>();
	}
	
	/**
	 * Adds the error codes of one InChannel to the data matrix.
	 * @param sensorInChannelId ID of the sensor (InChannel element in JDAQ Measurement Graph)
	 * @param list The error codes of that sensor. No sanity check is performed.
	 */
	public void addChannels(String sensorInChannelId, double[] list) {
		// Neither the ID nor the list is checked for null or duplicates.
		errorCodesForChannels.add(new ErrorCodesForInChannel(sensorInChannelId, list));
	}
	
	/*
	 * (non-Javadoc)
	 * @see edu.kit.freejdaq.cache.action.CheckAndNotifyAction#checkAndNotify(edu.kit.freejdaq.cache.IMRunListener)
	 */
	@Override
	public void checkAndNotify(IMRunListener mRunListener) {
	}

}
