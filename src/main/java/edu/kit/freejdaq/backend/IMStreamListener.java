package edu.kit.freejdaq.backend;

/**
 * Called from one measurement thread per sensor, so receiveMDataSet may run concurrently for
 * different sensors.
 */
public interface IMStreamListener {

	/**
	 * Add new measured data set to global buffer.
	 *
	 * @param channelId  ID of corresponding virtual channel
	 * @param timestamp  timestamp for the measurement set
	 * @param value  measured value
	 */
	public void receiveMDataSet(String channelId, long timestamp, double value);

	/**
	 * Send signal that connection to RPi was terminated.
	 */
	public void connectionTerminated();

}
