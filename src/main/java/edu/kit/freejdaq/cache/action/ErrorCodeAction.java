package edu.kit.freejdaq.cache.action;

import edu.kit.freejdaq.cache.ErrorCodesForInChannel;
import edu.kit.freejdaq.cache.IMRunListener;
import edu.kit.freejdaq.cache.MSet;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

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
	 * Received values that are error codes of their channel, until the next check reports them.
	 */
	private Queue<MSet> receivedErrors = new ConcurrentLinkedQueue<MSet>();
	
	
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
	
	/**
	 * Notes a received value if it is one of the error codes of its channel.
	 */
	public void checkValue(String sensorInChannelId, double value, long timestamp) {
		for (ErrorCodesForInChannel channel : errorCodesForChannels) {
			if (channel.getSensorIdInChannel().equals(sensorInChannelId)) {
				for (double errorCode : channel.getErrorCodes()) {
					if (MSet.doublesAreEqual(value, errorCode)) {
						receivedErrors.add(new MSet(sensorInChannelId, errorCode, timestamp));
					}
				}
			}
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see edu.kit.freejdaq.cache.action.CheckAndNotifyAction#checkAndNotify(edu.kit.freejdaq.cache.IMRunListener)
	 */
	@Override
	public void checkAndNotify(IMRunListener mRunListener) {
		MSet error;
		while ((error = receivedErrors.poll()) != null) {
			mRunListener.indicateError(error.getChannelId(), error.getValue());
		}
	}

}
