package edu.kit.freejdaq.model.sensor;

import edu.kit.freejdaq.model.channel.InChannel;
import edu.kit.freejdaq.model.channel.OutChannel;
import edu.kit.freejdaq.model.core.BuildingBlock;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <p>
 * This class represents a sensor building block
 * <p>
 * Processes incoming values and forwards them to the out channel at the same position
 */
public class Sensor extends BuildingBlock {


    /**
     * Specifies the default scale of this sensor, expressed as an integer power of ten.
     */
    private int defaultScale;
    /**
     * Specifies the sampling rate of this sensor.
     */
    private int samplingRate;
    private static final Logger logger = LogManager.getLogger(Sensor.class);

    public Sensor(String initId) {
        super(initId);
        // The scale is a power of ten, so the default of 1 means a factor of 10.
        this.defaultScale = 1;
        this.samplingRate = 1;
    }

    public Sensor(Sensor sensor) {
        super(sensor);
        this.defaultScale = sensor.defaultScale;
        this.samplingRate = sensor.samplingRate;
    }

    @Override
    public void processValue(double input, String inId) {
        // get outchannel
        int position = getInChannelPosition(inId);
        // forward it
        this.getOutChannels().get(position).forwardValue(input);
        logger.info("value forwarded : " + input);
    }

    /**
     * Returns the position of the first in channel with the given id, or 0 if there is none.
     */
    private int getInChannelPosition(String inCHannelId) {
        for (int i = 0; i < this.getInChannels().size(); i++) {
            if (getInChannels().get(i).getId().equals(inCHannelId))
                return i;
        }
        // Callers cannot tell an unknown id from a match on the first channel.
        return 0;
    }

    public int getDefaultScale() {
        return defaultScale;
    }

    public void setDefaultScale(int defaultScale) {
        this.defaultScale = defaultScale;
    }


    public int getSamplingRate() {
        return samplingRate;
    }

    public void setSamplingRate(int samplingRate) {
        this.samplingRate = samplingRate;
    }

}
