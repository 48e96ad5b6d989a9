/*
 * Chooses how a sensor block is built from its subtype. Virtual sensors go to the virtual builder
 * and physical ones to the physical builder. Any other subtype is built as a physical sensor whose
 * subtype is then set to custom.
 */
package edu.kit.freejdaq.model.block;

import edu.kit.freejdaq.model.core.BuildingBlock;
import edu.kit.freejdaq.model.sensor.Sensor;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SensorKvProcessor extends KvProcessor {

    private static final Logger logger = LogManager.getLogger(SensorKvProcessor.class);
    private VirtualSensorKvProcessor virtualSensorProcessor;
    private PhysicalSensorKvProcessor physicalSensorProcessor;

    public SensorKvProcessor() {
        virtualSensorProcessor = new VirtualSensorKvProcessor();
        physicalSensorProcessor = new PhysicalSensorKvProcessor();
    }

    @Override
    public BuildingBlock processKvPair(Map<String, Object> map) {
        // Checked again here because this processor can be called without the general processor's
        // checks. A missing key is logged and gives null.
        if (!map.containsKey("subtype")) {
            logger.error("map dos not contain necessary arguments for building a SensorBlock");
            return null;
        }
        String blockType = (String) map.get("subtype");
        BuildingBlock block;
        switch (blockType) {
            case "virtual": block = virtualSensorProcessor.processKvPair(map);
                break;
            case "physical": block = physicalSensorProcessor.processKvPair(map);
                break;
            default: block = new Sensor((String) map.get("id"));
                // For example, subtype "thermo" gets a physical sensor's module, unit and channels
                // from inputChannels and outputChannels, and ends with subtype custom.
                block = physicalSensorProcessor.processKvPair(map);
                block.setSubtype("custom");
                logger.trace("BuildingBlockBuilder no matches type : " + map.get("type"));
        }
        return block;
    }
}
