/*
 * Keeps the time each channel last received data and reports a timeout to a run listener when a
 * channel stays silent longer than the given number of seconds. The constructor starts every
 * channel at timestamp zero, so without noticeStart the first check reports every channel.
 */
package edu.kit.freejdaq.cache.action;

import edu.kit.freejdaq.cache.IMRunListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TimeoutAction implements CheckAndNotifyAction {

	// in milliseconds
	private long timeoutInMillis;
	private Map<String, Long> latestReceiveTimstamps;
	
	
	public TimeoutAction(long numberOfSeconds, Collection<String> channelIds) {
		this.timeoutInMillis = 1000 * numberOfSeconds;
		this.latestReceiveTimstamps = new HashMap<String, Long>();
		Iterator<String> iter = channelIds.iterator();
		while (iter.hasNext()) {
			latestReceiveTimstamps.put(iter.next(), 0L);
		}
	}
	
	public void noticeStart() {
		for (String channelId : latestReceiveTimstamps.keySet()) {
			long now = System.currentTimeMillis();
			latestReceiveTimstamps.put(channelId, now);
		}		
	}
	
	public void setTimestamp(String channelId) {
		latestReceiveTimstamps.put(channelId, System.currentTimeMillis());	
	}
	
	
	@Override
	public void checkAndNotify(IMRunListener mRunListener) {
		long now = System.currentTimeMillis();
		for (String channelId : latestReceiveTimstamps.keySet()) {
			if (now - latestReceiveTimstamps.get(channelId) > timeoutInMillis) {
				mRunListener.indicateTimeout();
				// Resetting the time to now stops repeat reports until another full timeout
				// passes. Three silent channels give three indicateTimeout calls.
				latestReceiveTimstamps.put(channelId, now);
			}
		}
	}

}
