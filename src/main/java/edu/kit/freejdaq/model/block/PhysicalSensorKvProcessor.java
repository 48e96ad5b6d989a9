/*
 * Builds a physical sensor from a map, copying its id, type, subtype, DAQ module and unit, and
 * giving it numbered input and output channels.
 */
package edu.kit.freejdaq.model.block;

import edu.kit.freejdaq.model.core.BuildingBlock;
import edu.kit.freejdaq.model.sensor.PhysicalSensor;

import java.util.Map;

public class PhysicalSensorKvProcessor extends KvProcessor {


    public PhysicalSensorKvProcessor() {
        super();
    }

    @Override
    public BuildingBlock processKvPair(Map<String, Object> map) {


        PhysicalSensor physSensor = new PhysicalSensor((String) map.get("id"));
        physSensor.setType((String) map.get("type"));
        physSensor.setSubtype((String) map.get("subtype"));
        physSensor.setDAQModule((String) map.get("DAQModule"));
        // The script path is not read from the map; every sensor built here gets this fixed value.
        physSensor.setPathToPyFile("wip");
        physSensor.setUnit((String) map.get("unitAsString"));

        //add in and outChannels
        for (int i = 1; i <= (Integer) map.get("inputChannels"); i++) {
            // Ids follow in<initId>_<configId>_<n> with n starting at 1. For example, initId 4,
            // configId 2 and inputChannels 2 give in4_2_1 and in4_2_2, named Channel1 and
            // Channel2. A count of 0 adds none, and a missing count key fails when it is unboxed.
            physSensor.addInChannel("in" + physSensor.getInitId() + "_" + physSensor.getConfigId() + "_" + i, "Channel" + i, physSensor);
        }
        for (int j = 1; j <= (Integer) map.get("outputChannels"); j++) {
            // Output ids use the same scheme with the prefix out, so the input and output channels
            // of one block never share an id.
            physSensor.addOutChannel("out" + physSensor.getInitId() + "_" + physSensor.getConfigId() + "_" + j, "Channel" + j, physSensor);
        }
        return physSensor;
    }
}
