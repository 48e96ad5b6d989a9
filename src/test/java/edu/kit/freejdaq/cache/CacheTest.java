/*
 * Tests how the cache averages two channels over fixed windows, how it skips a window that lacks a
 * channel, and how the run timing reports a value that is an error code of its channel.
 */
package edu.kit.freejdaq.cache;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import edu.kit.freejdaq.model.MRunInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class CacheTest {

	/**
	 * JUnit makes a new instance for each test, so each test starts with an empty cache.
	 */
	private final Cache cache = new Cache(new String[] {"a", "b"}, 1000);

	private void assertSet(ComplSetDeterminationResult result, double a, double b) {
		assertEquals(CacheState.COMPL_SET_DETERMINABLE, result.getCacheState());
		assertArrayEquals(new double[] {a, b}, new double[] {
				MSet.extractMSetFromArrayById(result.getResultData(), "a").getValue(),
				MSet.extractMSetFromArrayById(result.getResultData(), "b").getValue()});
	}

	@Test
	void firstAndNextSetsAreTheMeansOfTheirWindows() {
		// Before any sample arrives, there is nothing to sync to.
		assertEquals(CacheState.NO_INIT_SYNC_YET, cache.determineComplSetOfMsets().getCacheState());
		cache.receiveMSet("a", 1, 1000);
		cache.receiveMSet("b", 3, 1050);
		cache.receiveMSet("a", 2, 1500);
		cache.receiveMSet("b", 5, 1600);
		cache.receiveMSet("a", 4, 2300);
		cache.receiveMSet("b", 6, 2400);

		// first window [900, 1900] starts a tolerance before the earliest sample
		assertSet(cache.determineComplSetOfMsets(), 1.5, 4);
		// next window (1900, 2900]
		assertSet(cache.determineComplSetOfMsets(), 4, 6);
		assertEquals(CacheState.EMPTY_BUFFER_EXISTS, cache.determineComplSetOfMsets().getCacheState());
	}

	@Test
	void aWindowThatLacksAChannelIsSkipped() {
		cache.receiveMSet("a", 1, 1000);
		cache.receiveMSet("b", 1, 1000);
		assertSet(cache.determineComplSetOfMsets(), 1, 1);

		cache.receiveMSet("a", 2, 2000);
		cache.receiveMSet("b", 3, 3000);
		cache.receiveMSet("a", 4, 3100);
		// Window (1900, 2900] has a = 2 but no b, so it is reported as diverging and dropped; the
		// next call uses (2900, 3900], where a = 4 and b = 3.
		assertEquals(CacheState.EARLIEST_AVAILABLE_SETS_DIVERGE, cache.determineComplSetOfMsets().getCacheState());
		assertSet(cache.determineComplSetOfMsets(), 4, 3);
	}

	@Test
	void aValueThatIsAnErrorCodeOfItsChannelIsIndicated() throws Exception {
		MRunInfo info = new MRunInfo(100, 8000);
		info.addSensorIdAndItsChannelIds("voltage", List.of("a", "b"));
		MRunTiming timing = new MRunTiming(info);
		List<String> errors = new CopyOnWriteArrayList<>();
		timing.addMRunListener(new IMRunListener() {
			public void justWaiting() { }
			public void indicateError(String channelId, double errorCode) {
				errors.add(channelId + " " + errorCode);
			}
			public void indicateTimeout() { }
			public void indicateConnectionTerminated() { }
			public void dispatchCompletePacketSet(MSet[] completeSet) { }
		});
		timing.getMStreamListener().receiveMDataSet("a", 1000, 1);
		// Only b's value is expected back as an error; a's value 1 must not be reported.
		timing.getMStreamListener().receiveMDataSet("b", 1000, 999);
		timing.startRepeatedTimer();
		// Polls up to 20 × 100 ms = 2 s for the timer to report the error.
		for (int i = 0; i < 20 && errors.isEmpty(); i++) {
			Thread.sleep(100);
		}
		timing.stopRepeatedTimer();

		assertEquals(List.of("b 999.0"), errors);
	}
}
