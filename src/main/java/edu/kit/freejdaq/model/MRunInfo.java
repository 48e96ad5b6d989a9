/*
 * Holds the setup of one measurement run: the sensors taking part, the channel ids of each sensor,
 * error codes per channel, the measurement period and the timeout. Each sensor is registered
 * through addSensorIdAndItsChannelIds, which adds it to two separate lists. The cache side and the
 * backend side can therefore each take a registered entry once, independently of each other. The
 * error codes, period and timeout are only read back after setup.
 */
package edu.kit.freejdaq.model;

import edu.kit.freejdaq.cache.IMRunInfo;
import edu.kit.freejdaq.gui.MainWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MRunInfo implements IMRunInfo {

    private List<String> sensorIds; //settup of Sensors
    /**
     * Kept as a second list with equal entries, so consuming a sensor at the cache does not remove
     * it from the backend list, and the other way round.
     */
    private List<ChannelsOfSensor> consumableChannelIdsForCache; //settup of channels per sensor at cache
    private List<ChannelsOfSensor> consumableChannelIdsForBackend; //settup of channels per sensor at backend
    /**
     * Keyed by channel id. A channel id given by two sensors keeps one entry, while
     * numberOfChannels still counts it twice.
     */
    private Map<String, double[]> channelErrorCodes; //error codes of channelIDs
    private long period; // the measurement period
    private long timeoutOption; //the timeout period  its in ms begin app settings is in seconds
    private int numberOfChannels; // total number of Channels

    /**
     * Pairs a sensor id with its channel ids. The two entries made for one sensor hold the same
     * channelIds list object, not copies.
     */
    public class ChannelsOfSensor {

        private String sensorId;
        private List<String> channelIds;

        public ChannelsOfSensor(String sensorId, List<String> channelIds) {
            this.sensorId = sensorId;
            this.channelIds = channelIds;
        }

        public String getSensorId() {
            return sensorId;
        }

        public List<String> getChannelIds() {
            return channelIds;
        }
    }

    /**
     * Stores period and timeout as given. Callers of this constructor must already pass the
     * timeout in milliseconds.
     */
    public MRunInfo(long period, long timeoutOption) {
        this.sensorIds = new ArrayList<>();
        this.consumableChannelIdsForCache = new ArrayList<>();
        this.consumableChannelIdsForBackend = new ArrayList<>();
        channelErrorCodes = new HashMap<String, double[]>();
        this.period = period;
        this.timeoutOption = timeoutOption;
        numberOfChannels = 0;
    }

    public MRunInfo() {
        // The settings give the timeout in seconds, so it is scaled to milliseconds here. A
        // setting of 5 becomes 5000.
        this(MainWindow.getSettings().getmrunPeriod(), MainWindow.getSettings().getmRunTimeout() * 1000);
    }

    @Override
    public void addSensorIdAndItsChannelIds(String sensorId, List<String> channelIds) {
        sensorIds.add(sensorId);
        consumableChannelIdsForCache.add(new ChannelsOfSensor(sensorId, channelIds));
        consumableChannelIdsForBackend.add(new ChannelsOfSensor(sensorId, channelIds));
        for (String channelId : channelIds) {
            // Error codes are keyed by channel id, as the cache asks for them. Every channel
            // starts with the pair {-999, 999}.
            channelErrorCodes.put(channelId, new double[] {-999, 999});
        }
        // Example: a sensor with channels a and b, followed by one with c, d and e, leaves the
        // count at 5.
        numberOfChannels += channelIds.size();
    }

    @Override
    public String[] getSensorIds() {
        return sensorIds.toArray(new String[0]);
    }

    @Override
    public String[] consumeChannelIdsOfSensorAtBackend(String sensorId) {
        // Takes the first entry whose sensor id matches, removes it and returns its channel ids as
        // a new array. A second call for the same id returns null unless the sensor was registered
        // twice, and an unknown id also returns null.
        Iterator<ChannelsOfSensor> iter = consumableChannelIdsForBackend.iterator();
        while (iter.hasNext()) {
            ChannelsOfSensor channelsOfSensor = iter.next();
            if (channelsOfSensor.getSensorId().equals(sensorId)) {
                // Removing through the list while iterating only works because the method returns
                // right after. Continuing the loop could throw ConcurrentModificationException.
                consumableChannelIdsForBackend.remove(channelsOfSensor);
                return channelsOfSensor.getChannelIds().toArray(new String[0]);
            }
        }
        return null;
    }

    @Override
    public String[] consumeChannelIdsOfSensorAtCache(String sensorId) {
        // Works like the backend variant but on the cache's own list, so taking a sensor here
        // leaves its backend entry untouched.
        Iterator<ChannelsOfSensor> iter = consumableChannelIdsForCache.iterator();
        while (iter.hasNext()) {
            ChannelsOfSensor channelsOfSensor = iter.next();
            if (channelsOfSensor.getSensorId().equals(sensorId)) {
                consumableChannelIdsForCache.remove(channelsOfSensor);
                return channelsOfSensor.getChannelIds().toArray(new String[0]);
            }
        }
        return null;
    }

    /**
     * Sum of the channel list sizes given so far. Ids repeated across sensors are counted each
     * time.
     */
    public int getNumberOfChannelIds() {
        return numberOfChannels;
    }

    @Override
    public double[] getErrorCodes(String channelId) {
        // Returns null for a channel id that was never registered.
        return channelErrorCodes.get(channelId);
    }

    @Override
    public long getPeriod() {
        return this.period;
    }

    @Override
    public long getTimeoutOption() {
        return timeoutOption;
    }

}
