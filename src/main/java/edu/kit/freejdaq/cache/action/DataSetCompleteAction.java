package edu.kit.freejdaq.cache.action;

import edu.kit.freejdaq.cache.Cache;
import edu.kit.freejdaq.cache.CacheState;
import edu.kit.freejdaq.cache.ComplSetDeterminationResult;
import edu.kit.freejdaq.cache.IMRunListener;

/**
 * This class represents the action to be taken if the cache might contain a complete data set 
 * and needs to check that.
 */
public class DataSetCompleteAction implements CheckAndNotifyAction {
 
	private Cache cache;
	
	/**
	 * Constructs an instance.
	 * @param cache No full sanity checking is performed on this object, must be non-null.
	 */
	public DataSetCompleteAction(Cache cache) {
		this.cache = cache;
	}
	
	
	/*
	 * @see edu.kit.freejdaq.cache.action.CheckAndNotifyAction#checkAndNotify(edu.kit.freejdaq.cache.IMRunListener)
	 */
	@Override
	public void checkAndNotify(IMRunListener mRunListener) {
		// Only one determination is made per call, so at most one complete set is dispatched here,
		// unlike the flush loop at termination.
		ComplSetDeterminationResult res = cache.determineComplSetOfMsets();
		if (res.getCacheState() == CacheState.COMPL_SET_DETERMINABLE) {
			mRunListener.dispatchCompletePacketSet(res.getResultData());
		}
		// Before the first sync, or while a buffer is empty, the listener is told it is waiting.
		// Other states produce no notification.
		if (res.getCacheState() == CacheState.NO_INIT_SYNC_YET || res.getCacheState() == CacheState.EMPTY_BUFFER_EXISTS) {
			mRunListener.justWaiting();
		}
	}

}
