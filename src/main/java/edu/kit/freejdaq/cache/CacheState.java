package edu.kit.freejdaq.cache;

/**
 * State of the cache, which can be retrieved piggybacked when determining the
 * next set of MSets.
 *
 */
public enum CacheState {
	EMPTY_BUFFER_EXISTS,
	/**
	 * The window lacked a sample in some channel and was skipped.
	 */
	EARLIEST_AVAILABLE_SETS_DIVERGE,
	COMPL_SET_DETERMINABLE,
	NO_INIT_SYNC_YET;
}
