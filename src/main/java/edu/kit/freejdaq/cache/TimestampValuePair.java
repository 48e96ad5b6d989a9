package edu.kit.freejdaq.cache;

/**
 * One measured value with the timestamp it was taken at, in milliseconds.
 */
public class TimestampValuePair {
	private double value;
	private long timeStamp;

	public TimestampValuePair(double value, long timeStamp) {
		this.value = value;
		this.timeStamp = timeStamp;
	}

	public double getValue() {
		return value;
	}

	public long getTimeStamp() {
		return timeStamp;
	}
}
