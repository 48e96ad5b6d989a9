/*
 * Builds a virtual sensor from a map with id, type, subtype and unit. Unlike the physical builder,
 * it adds no channels, so inputChannels and outputChannels are not read.
 */
package edu.kit.freejdaq.model.block;

import edu.kit.freejdaq.model.core.BuildingBlock;
import edu.kit.freejdaq.model.sensor.VirtualSensor;

import java.util.Map;

public class VirtualSensorKvProcessor extends KvProcessor {

    @Override
    public BuildingBlock processKvPair(Map<String, Object> map) {
        VirtualSensor virt = new VirtualSensor((String) map.get("id"));

        virt.setType((String) map.get("type"));
        virt.setSubtype((String) map.get("subtype"));
        virt.setUnit((String) map.get("unitAsString"));
        return virt;
    }
}
