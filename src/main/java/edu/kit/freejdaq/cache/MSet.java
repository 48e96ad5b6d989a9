/*
 * Holds one measurement: channel id, value and timestamp. Sorting uses the timestamp alone, so
 * Cache can put the sets of all channels into time order. Equality also requires the same channel
 * and values within 1e-6, and the hash leaves the value out so that equal sets hash alike.
 */
package edu.kit.freejdaq.cache;

import java.util.Objects;

public class MSet implements Comparable<MSet> {
	private String sensorInChannelId;
	private double value;
	private long timestamp;
	
	public MSet(String sensorInChannelId, double value, long timeStamp) {
		super();
		this.sensorInChannelId = sensorInChannelId;
		this.value = value;
		this.timestamp = timeStamp;
	}

	public String getChannelId() {
		return sensorInChannelId;
	}

	public double getValue() {
		return value;
	}

	public long getTimestamp() {
		return timestamp;
	}
	
	@Override
	public String toString() {
		return "(" + getChannelId() + ", " + getValue() + ", " + getTimestamp() + ")"; 
	}

	/**
	 * Sets from different channels at the same timestamp compare as 0 even though equals tells
	 * them apart.
	 */
	@Override
	public int compareTo(MSet mSet) {
		if (this.timestamp > mSet.timestamp) {
			return 1;
		} else if (this.timestamp < mSet.timestamp) {
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * Returns the first set whose channel id matches, or null if there is none; a null element in
	 * the array would throw.
	 */
	public static MSet extractMSetFromArrayById(MSet[] mSets, String id) {
		for (MSet mset : mSets) {
			if (mset.getChannelId().equals(id)) {
				return mset;
			}
		}
		return null;
	}

	/**
	 * Leaves the value out, since equals compares it with a tolerance.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(sensorInChannelId, timestamp);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof MSet))
			return false;
		MSet other = (MSet) obj;
		return Objects.equals(sensorInChannelId, other.sensorInChannelId) && timestamp == other.timestamp
				&& doublesAreEqual(value, other.value);
	}
	
	/**
	 * For example, 1.0 and 1.0000005 count as equal, but 1.0 and 1.000002 do not.
	 */
	public static boolean doublesAreEqual(double d1, double d2) {
		return Math.abs(d1-d2) < 1e-6;
	}
	
	
}
