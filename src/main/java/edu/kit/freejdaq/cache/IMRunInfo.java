package edu.kit.freejdaq.cache;

import java.util.List;

/**
 * This interface defines the information
 * about a measurement, that is needed by the MRunTiming constructor.
 *
 */
public interface IMRunInfo {
	
	public void addSensorIdAndItsChannelIds(String sensorId, List<String> channelIds);
	
	public String[] getSensorIds();
	
	/**
	 * MRunTiming uses only the cache variant, once for each id from getSensorIds.
	 */
	public String[] consumeChannelIdsOfSensorAtBackend(String sensorId);
	
	public String[] consumeChannelIdsOfSensorAtCache(String sensorId);

	public double[] getErrorCodes(String channelId);

	/**
	 * Used as the timer interval and cache window, in milliseconds.
	 */
	public long getPeriod();

	public long getTimeoutOption();
	
}
