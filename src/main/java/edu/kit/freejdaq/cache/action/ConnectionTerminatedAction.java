/*
 * Tells a run listener that the connection ended, once per call to setTerminatedFlag(true). If
 * flushing is enabled, it first hands every complete packet set the cache can still determine to
 * the listener.
 */
package edu.kit.freejdaq.cache.action;

import edu.kit.freejdaq.cache.Cache;
import edu.kit.freejdaq.cache.CacheState;
import edu.kit.freejdaq.cache.ComplSetDeterminationResult;
import edu.kit.freejdaq.cache.IMRunListener;

public class ConnectionTerminatedAction implements CheckAndNotifyAction {

	private Cache cache;
	private boolean terminatedFlag;
	private boolean flushAtTermination;
	
	public ConnectionTerminatedAction(Cache cache, boolean flushAtTermination) {
		this.cache = cache;
		this.flushAtTermination = flushAtTermination;
		this.terminatedFlag = false;
	}
	
	public void setTerminatedFlag(boolean flag) {
		terminatedFlag = flag;
	}
	

	@Override
	public void checkAndNotify(IMRunListener mRunListener) {
		if (terminatedFlag) {
			if (flushAtTermination) {
				ComplSetDeterminationResult res;
				// Keeps asking the cache while results are determinable or the earliest sets
				// diverge. A diverge result dispatches nothing but tries again, and any other
				// state ends the loop.
				do {
					res = cache.determineComplSetOfMsets();
					if (res.getCacheState() == CacheState.COMPL_SET_DETERMINABLE) {
						mRunListener.dispatchCompletePacketSet(res.getResultData());
					}
				} while (res.getCacheState() == CacheState.COMPL_SET_DETERMINABLE || res.getCacheState() == CacheState.EARLIEST_AVAILABLE_SETS_DIVERGE);
			}
			mRunListener.indicateConnectionTerminated();
			// Clearing the flag makes later checks do nothing until the flag is set again.
			setTerminatedFlag(false);
		}
	}

}
