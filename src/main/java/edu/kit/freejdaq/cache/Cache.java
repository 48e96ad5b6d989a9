package edu.kit.freejdaq.cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one buffer per in-channel and turns them into one mean MSet per channel for each
 * period-long window.
 */
public class Cache {
	private List<BufferForOneSensorInChannel> buffersForChannels = new ArrayList<BufferForOneSensorInChannel>();
	private long period;
	private boolean firstSynchronousMSetFound;
	private long latestForwardPiTimestamp;
	private long greatestTimestampAddedLocalTimestamp;
	/**
	 * Windows found during the first synchronisation start this many milliseconds before a sample.
	 */
	private static long TOLERANCE_IN_MILLIS = 100;
	
	/** A new cache is initialized with the specification of incoming channel ids
	 * and the period, in which received measurements will be synchronized.
	 * 
	 * @param inChannelIds the incoming channel ids
	 * @param period the period, in which received measurements shall be synchronized.
	 */
	public Cache(String[] inChannelIds, long period) {
		// A duplicate id gets its own buffer, but lookups by id only ever return the first one.
		Iterator<String> idIterator = Arrays.asList(inChannelIds).iterator();
		while( idIterator.hasNext() ) {
			String id = idIterator.next();
			BufferForOneSensorInChannel buffer = new BufferForOneSensorInChannel(id);
			this.buffersForChannels.add(buffer);
		}
		this.period = period;
		this.firstSynchronousMSetFound = false;
	}

	/**
	 * Receive method to be called, when an MSet has been received from the backend.
	 * 
	 * @param channelId the id of the incoming channel of the measurement
	 * @param value the value of the measurement
	 * @param timeStamp the provided timestamp of the measurement
	 */
	public void receiveMSet(String channelId, double value, long timeStamp) {
		// An unknown channel id yields a null buffer, so adding to it throws NullPointerException.
		BufferForOneSensorInChannel buffer = this.getBufferOfSensorInChannel(channelId);
		buffer.addPacket(new TimestampValuePair(value, timeStamp));
	}
	
	/**
	 * Receive method to be called when an
	 * MSet has been received from the backend.
	 * @param mSet the received mset
	 */
	public void receiveMSet(MSet mSet) {
		receiveMSet(mSet.getChannelId(), mSet.getValue(), mSet.getTimestamp());
	}
	
	private boolean isFirstSynchronousMSetFound() {
		return this.firstSynchronousMSetFound;
	}
	
	/**
	 * Determines a full set of measurement data and removes them from the cache.
	 * If it is too early (cache is empty or cannot be synchronized), the result
	 * carries no data, only the cache state.
	 * 
	 * @return the complete set of MSets together with the cache state.
	 */
	public ComplSetDeterminationResult determineComplSetOfMsets() {
		if (! isFirstSynchronousMSetFound()) {
			return determineFirstComplSet();
		} else {
			return determineNextComplSet();
		}
	}

	private ComplSetDeterminationResult determineFirstComplSet() {
		
		Collection<MSet> result = null;
		
		while (allBuffersNotEmpty()) {
			Collection<MSet> mSets = peekEarliestMSetsAtAllInChannels();
			MSet latestMinMSet = latestMSetFromCollection(mSets);
			// The pivot is the latest of the channels' earliest samples. With period 1000 and
			// heads at 5000, 5300 and 5600, the pivot is 5600 and the left bound is 4600.
			long pivotTimestamp = latestMinMSet.getTimestamp();
			long currentLeftBound = pivotTimestamp - period;
			// Drops samples at or before the left bound, 4600 in the example.
			removeDataBefore(currentLeftBound);
			
			if (allBuffersNotEmpty()) {
				// The candidates are all samples in [pivot - period, pivot], ascending by
				// timestamp. A sample at 5000 gives the window [4900, 5900].
				List<MSet> orderedListPrePeriod = orderedListOfMSetsOutOfTimespan(currentLeftBound, currentLeftBound + period);
				Iterator<MSet> iter = orderedListPrePeriod.iterator();
				long tunedIntervalLowerBound = 0;
				long tunedIntervalUpperBound = 0;
				// The first window in which every channel has a sample wins.
				while( iter.hasNext() && result == null) {
					MSet mSet = iter.next();
					currentLeftBound = mSet.getTimestamp();
					tunedIntervalLowerBound = currentLeftBound - TOLERANCE_IN_MILLIS;
					tunedIntervalUpperBound = currentLeftBound + period - TOLERANCE_IN_MILLIS;
					
					result = completeSetOutOfTimespanByMeanValues(tunedIntervalLowerBound, tunedIntervalUpperBound);
				}
				if (result != null) {
					// Later windows start where this one ended, and the samples up to that end are
					// dropped.
					this.latestForwardPiTimestamp = tunedIntervalUpperBound;
					removeDataBefore(tunedIntervalUpperBound);
					this.firstSynchronousMSetFound = true;
					return new ComplSetDeterminationResult(result.toArray(new MSet[0]), CacheState.COMPL_SET_DETERMINABLE);
				} else {
					// If no window fits, everything up to the pivot is dropped, so the next pass
					// uses a later pivot. The loop ends once some buffer runs empty.
					removeDataBefore(pivotTimestamp);
				}
			}
		}
		
		return new ComplSetDeterminationResult(null, CacheState.NO_INIT_SYNC_YET);
	}
	
	private ComplSetDeterminationResult determineNextComplSet() {
		// The window [latest, latest + period] is inclusive. Since samples at "latest" are removed
		// first, in effect it covers (latest, latest + period].
		removeDataBefore(this.latestForwardPiTimestamp);
		Collection<MSet> result = null;
		if (allBuffersNotEmpty()) {
			result = completeSetOutOfTimespanByMeanValues(this.latestForwardPiTimestamp, this.latestForwardPiTimestamp + period);
			if (result != null) {
				removeDataBefore(this.latestForwardPiTimestamp + period);
				this.latestForwardPiTimestamp += period;
				return new ComplSetDeterminationResult(result.toArray(new MSet[0]), CacheState.COMPL_SET_DETERMINABLE);
			} else {
				// The window still advances when incomplete, so the grid stays aligned; its
				// samples are lost.
				removeDataBefore(this.latestForwardPiTimestamp + period);
				this.latestForwardPiTimestamp += period;
				return new ComplSetDeterminationResult(null, CacheState.EARLIEST_AVAILABLE_SETS_DIVERGE);
			}
		} else {
			// Nothing is removed and the window does not move until every buffer has data.
			return new ComplSetDeterminationResult(null, CacheState.EMPTY_BUFFER_EXISTS);
		}
	}

	private void addBufferForOneSensorInChannel(String channelId) {
		if (this.getBufferOfSensorInChannel(channelId) == null) {
			BufferForOneSensorInChannel buffer = new BufferForOneSensorInChannel(channelId);
			this.buffersForChannels.add(buffer);
		}
	}

	private BufferForOneSensorInChannel getBufferOfSensorInChannel(String channelId) {
		Iterator<BufferForOneSensorInChannel> iter = this.buffersForChannels.iterator();
		while(iter.hasNext()) {
			BufferForOneSensorInChannel buffer = iter.next();
			if (buffer.getInChannelId().equals(channelId)) {
				return buffer;
			}
		}
		return null;
	}
		
	private boolean allBuffersNotEmpty() {
		boolean res = true;
		for (BufferForOneSensorInChannel buffer : this.buffersForChannels) {
			// &= checks every buffer rather than stopping at the first empty one.
			res &= ! buffer.isEmpty();
		}
		return res;
	}
	
	private Collection<MSet> peekEarliestMSetsAtAllInChannels() {
		List<MSet> res = new ArrayList<MSet>();
		Iterator<BufferForOneSensorInChannel> iter = this.buffersForChannels.iterator();
		while(iter.hasNext()) {
			BufferForOneSensorInChannel buffer = iter.next();
			TimestampValuePair tvPair = buffer.peekTimeValuePair();
			// Null when any buffer is empty; the caller checks allBuffersNotEmpty first.
			if (tvPair == null) {
				return null;
			} else {
				MSet mSet = new MSet(buffer.getInChannelId(), tvPair.getValue(), tvPair.getTimeStamp());
				res.add(mSet);
			}
		}
		return res;	
	}
	
	private List<MSet> orderedListOfMSetsOutOfTimespan(long from, long to) {
		List<MSet> res = new ArrayList<MSet>();
		Iterator<BufferForOneSensorInChannel> iter = buffersForChannels.iterator();	
		while(iter.hasNext()) {
			BufferForOneSensorInChannel buffer = iter.next();
			res.addAll(buffer.getMSetsDuringTimespan(from, to));
		}
		// Sorted by timestamp only; the sort is stable, so ties keep buffer order.
		Collections.sort(res);
		return res;
	}
		
	private Collection<MSet> completeSetOutOfTimespanByMeanValues(long from, long to) {
		Collection<MSet> res = new ArrayList<MSet>();
		Iterator<BufferForOneSensorInChannel> iter = buffersForChannels.iterator();
		while(iter.hasNext()) {
			BufferForOneSensorInChannel buffer = iter.next();
			Collection<MSet> mSetsOneChannel = buffer.getMSetsDuringTimespan(from, to);
			if (mSetsOneChannel.isEmpty()) {
				// Incomplete: a single channel without a sample in the window voids the whole set.
				return null;
			} else {
				MSet meanMSet = calculateMeanMSet(mSetsOneChannel, buffer.getInChannelId());
				res.add(meanMSet);
			}
		}
		return res;
		
	}
	
	private static MSet calculateMeanMSet(Collection<MSet> mSets, String channelId) {
		double value = 0;
		long timestamp = 0;
		int size = 0;
		Iterator<MSet> iter = mSets.iterator();
		while( iter.hasNext() ) {
			MSet tSet = iter.next();
			value = value + tSet.getValue();
			timestamp = timestamp + tSet.getTimestamp();
			size++;
		}
		// Callers only pass non-empty collections. The timestamp mean truncates, so 1000 and 1001
		// give 1000.
		double meanValue = value / size;
		long meanTimestamp = timestamp / size;
		return new MSet(channelId, meanValue, meanTimestamp);
		
	}

	/**
	 * Meant to return the MSets of one channel that carry one of the given error codes.
	 * Not implemented yet.
	 * 
	 * @param codesToCheck the error codes of the channel to be checked
	 * @return always null.
	 */
	public MSet[] getErrorsForOneChannel(ErrorCodesForInChannel codesToCheck) {
		// TODO: Implement this method after the errorCodes have been clarified. Add the error codes to the
		// cache.
		return null;
	}

	/**
	 * Removes all data up to and including the given timestamp from the cache.
	 * @param to the timestamp up to which data is removed
	 */
	public void removeDataBefore(long to) {
		Iterator<BufferForOneSensorInChannel> iter = this.buffersForChannels.iterator();
		while (iter.hasNext()) {
			BufferForOneSensorInChannel buffer = iter.next();
			buffer.removeDataBeforeTimepoint(to);
		}
	}

	/**
	 * Takes the MSet with the latest timestamp out of the provided MSets.
	 * 
	 * @param mSets the mSets to be searched
	 * @return the latest MSet from the collection.
	 */
	private static MSet latestMSetFromCollection(Collection<MSet> mSets) {
		MSet res = null;
		Iterator<MSet> iter = mSets.iterator();
		while( iter.hasNext() ) {
			if (res == null) {
				res = iter.next();
			} else {
				MSet mSet = iter.next();
				if (mSet.getTimestamp() > res.getTimestamp()) {
					res = mSet;
				} else {
					/*
					 * do nothing, so that insertion order is retained
					 * whenever two values are considered equal.
					 */
				}
			}
		}
		if (res != null) {
			return res;
		} else {
			// For an empty collection the result is a placeholder with timestamp 0.
			return new MSet("", 0, 0);
		}
	}
}
