/*
 * Keeps the timestamp/value pairs of one incoming channel in arrival order in a concurrent queue,
 * so pairs can be added while Cache reads them. Cache picks pairs by time window, peeks at the
 * oldest pair and prunes old pairs on each synchronization step.
 */
package edu.kit.freejdaq.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BufferForOneSensorInChannel {
	private String sensorInChannelId;
	private Queue<TimestampValuePair> buffer;
	
	public BufferForOneSensorInChannel(String sensorInChannelId) {
		this.sensorInChannelId = sensorInChannelId;
		buffer = new ConcurrentLinkedQueue<TimestampValuePair>();
	}

	public String getInChannelId() {
		return sensorInChannelId;
	}

	public void addPacket(TimestampValuePair packet) {
		buffer.add(packet);
	}
	
	/**
	 * Both bounds are inclusive: with from 100 and to 200, pairs at 100 and 200 are kept. Results
	 * follow queue order, not timestamp order, and each carries this buffer's channel id.
	 */
	public Collection<MSet> getMSetsDuringTimespan(long from, long to) {
		Iterator<TimestampValuePair> iter = buffer.iterator();
		List<MSet> res = new ArrayList<MSet>();
		while( iter.hasNext() ) {
			TimestampValuePair tvPair = iter.next();
			long timestamp = tvPair.getTimeStamp();
			if (from <= timestamp && timestamp <= to) {
				res.add( new MSet(sensorInChannelId, tvPair.getValue(), tvPair.getTimeStamp()) );
			}
		}
		return res;
	}
	
	/**
	 * Despite the name, a pair exactly at the bound is removed too. The whole queue is scanned
	 * rather than stopping at the first newer pair, so late pairs with older timestamps are
	 * dropped as well.
	 */
	public void removeDataBeforeTimepoint(long to) {
		Iterator<TimestampValuePair> iter = buffer.iterator();
		while( iter.hasNext() ) {
			TimestampValuePair tvPair = iter.next();
			long timestamp = tvPair.getTimeStamp();
			if (timestamp <= to) {
				buffer.remove(tvPair);
			}
		}
	}

	/**
	 * Returns the pair added first, which need not have the smallest timestamp, or null when the
	 * queue is empty.
	 */
	public TimestampValuePair peekTimeValuePair() {
		return buffer.peek();
	}

	public boolean isEmpty() {
		return buffer.isEmpty();
	}

}
