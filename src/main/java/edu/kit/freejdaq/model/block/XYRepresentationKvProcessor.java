/*
 * Builds an XY representation from a map. Id, type and subtype are copied, numbered input and
 * output channels are added from the two counts, and stored data is cleared before the block is
 * returned.
 */
package edu.kit.freejdaq.model.block;

import edu.kit.freejdaq.model.core.BuildingBlock;
import edu.kit.freejdaq.model.representation.XYRepresentation;

import java.util.Map;

public class XYRepresentationKvProcessor extends KvProcessor {

    @Override
    public BuildingBlock processKvPair(Map<String, Object> map) {
        XYRepresentation xy = new XYRepresentation((String) map.get("id"));
        xy.setType((String) map.get("type"));
        xy.setSubtype((String) map.get("subtype"));

        //Add InChannels
        for (int i = 1; i <= (Integer) map.get("inputChannels"); i++) {
            // Ids follow in<initId>_<configId>_<n> from 1. A count of 3 adds Channel1 to Channel3,
            // and a missing count key fails when it is unboxed.
            xy.addInChannel("in" + xy.getInitId() + "_" + xy.getConfigId() + "_" + i, "Channel" + i, xy);
        }
        // Add OutChannel
        for (int j = 1; j <= (Integer) map.get("outputChannels"); j++) {
            xy.addOutChannel("out" + xy.getInitId() + "_" + xy.getConfigId() + "_" + j, "Channel" + j, xy);
        }
        xy.deleteStoredData();

        return xy;
    }
}
