/*
 * Links one channel id to its error code values, holding the array it is given without copying it.
 */
package edu.kit.freejdaq.cache;

public class ErrorCodesForInChannel {
	private String sensorIdInChannel;
	private double[] errorCodes;
	
	public ErrorCodesForInChannel(String sensorIdInChannel, double[] errorCodes) {
		this.sensorIdInChannel = sensorIdInChannel;
		this.errorCodes = errorCodes;
	}

	public String getSensorIdInChannel() {
		return sensorIdInChannel;
	}

	public double[] getErrorCodes() {
		return errorCodes;
	}
	
}
