package edu.kit.freejdaq.cache;

/**
 * enables to return compl set piggybacked with cache state
 *
 */
public class ComplSetDeterminationResult {
	/**
	 * Null unless the state is COMPL_SET_DETERMINABLE.
	 */
	private MSet[] resultData;
	private CacheState cacheState;
	
	public ComplSetDeterminationResult(MSet[] resultData, CacheState cacheState) {
		this.resultData = resultData;
		this.cacheState = cacheState;
	}
	
	public MSet[] getResultData() {
		return resultData;
	}
	
	public CacheState getCacheState() {
		return cacheState;
	}
	
}
