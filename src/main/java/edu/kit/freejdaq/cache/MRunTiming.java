/*
 * Builds one measurement run. It gathers the cache-side channel ids of every sensor, then creates
 * a Cache with the period, a stream listener that feeds that cache, and the per-tick actions,
 * handing those actions to the stream listener as well. startRepeatedTimer runs the task once per
 * period and starts the timeout clock, and stopRepeatedTimer cancels it. A listener should be
 * added before the first tick, because until then the actions are called with null.
 */
package edu.kit.freejdaq.cache;

import edu.kit.freejdaq.backend.IMStreamListener;
import edu.kit.freejdaq.cache.action.CheckAndNotifyAction;
import edu.kit.freejdaq.cache.action.ConnectionTerminatedAction;
import edu.kit.freejdaq.cache.action.DataSetCompleteAction;
import edu.kit.freejdaq.cache.action.ErrorCodeAction;
import edu.kit.freejdaq.cache.action.TimeoutAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;

public class MRunTiming {
	private MStreamListener mStreamListener;
	private TimeoutAction timeoutAction;
	private long period;
	/**
	 * A daemon timer does not keep the JVM alive. Once cancelled, a java.util.Timer cannot
	 * schedule again, so calling start after stop throws IllegalStateException.
	 */
	private Timer timer = new Timer("MRunTiming", true);
	private CacheTimerTask cacheTimerTask;
	private Collection<String> channelIds;
	
	public MRunTiming(IMRunInfo initData) {
		this.period = initData.getPeriod();
		this.channelIds = extractChannelIdsOutOfMRunInfo(initData);
		Cache cache = new Cache(channelIds.toArray(new String[0]), period);
		this.mStreamListener = new MStreamListener(cache);
		// Must come after channelIds and mStreamListener are set, because
		// createCheckAndNotifyActions iterates the ids and calls the listener's setters.
		this.cacheTimerTask = new CacheTimerTask(createCheckAndNotifyActions(initData, cache));
	}

	public IMStreamListener getMStreamListener() {
		return mStreamListener;
	}

	public void addMRunListener(IMRunListener listener) {
		cacheTimerTask.setMRunListener(listener);
	}

	public void removeMRunListener(IMRunListener listener) {}

	public void startRepeatedTimer() {
		// The first run comes one full period after the start, and later runs follow at a fixed
		// rate. timeoutAction was assigned while the constructor built the actions.
		timer.scheduleAtFixedRate(cacheTimerTask, period, period);
		timeoutAction.noticeStart();
	}

	public void stopRepeatedTimer() {
		timer.cancel();
	}

	private List<CheckAndNotifyAction> createCheckAndNotifyActions(IMRunInfo initData, Cache cache) {
		List<CheckAndNotifyAction> res = new ArrayList<CheckAndNotifyAction>();
		ErrorCodeAction errorCodeAction = new ErrorCodeAction();
		for( String chId : this.channelIds ) {
			errorCodeAction.addChannels(chId, initData.getErrorCodes(chId));
		}
		mStreamListener.setErrorCodeAction(errorCodeAction);
		res.add(errorCodeAction);
		
		// TODO: Write according actions and notifying steps
		ConnectionTerminatedAction action = new ConnectionTerminatedAction(cache, true);
		mStreamListener.setConnectionTerminatedAction(action);
		res.add(action);
		// The timeout action receives the same collection of ids that the cache and the error code
		// action were built from.
		TimeoutAction timeoutAction = new TimeoutAction(initData.getTimeoutOption(), channelIds);
		mStreamListener.setTimeOutAction(timeoutAction);
		this.timeoutAction = timeoutAction;
		res.add(timeoutAction);
		// Each tick runs these in order: error codes, connection terminated, timeout, then data set
		// complete.
		res.add(new DataSetCompleteAction(cache));
		return res;
	}

	/**
	 * Flattens the channel ids sensor by sensor in getSensorIds order and keeps any duplicates.
	 */
	public static Collection<String> extractChannelIdsOutOfMRunInfo(IMRunInfo initData) {
		List<String> res = new ArrayList<String>();
		for (String sid : initData.getSensorIds()) {
			for (String chId : initData.consumeChannelIdsOfSensorAtCache(sid)) {
				res.add(chId);
			}
		}
		return res;
	}

}
