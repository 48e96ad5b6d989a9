/*
 * On each tick, runs every action's checkAndNotify in list order with the single registered
 * listener. MRunTiming schedules it once per period.
 */
package edu.kit.freejdaq.cache;

import edu.kit.freejdaq.cache.action.CheckAndNotifyAction;

import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

public class CacheTimerTask extends TimerTask {
	private List<CheckAndNotifyAction> actions;
	private IMRunListener mRunListener;
	
	public CacheTimerTask(List<CheckAndNotifyAction> actions) {
		this.actions = actions;
	}
	
	/**
	 * Replaces any earlier listener; until this is called, the actions receive null.
	 */
	public void setMRunListener(IMRunListener mRunListener) {
		this.mRunListener = mRunListener;
	}

	@Override
	public void run() {
		Iterator<CheckAndNotifyAction> iter = actions.iterator();
		while( iter.hasNext() ) {
			iter.next().checkAndNotify(mRunListener);
		}
	}
}
