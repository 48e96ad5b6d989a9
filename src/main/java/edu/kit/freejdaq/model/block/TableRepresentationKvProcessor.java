/*
 * Builds a table representation from a map. Units, photo, scale, type and subtype are copied,
 * numbered input and output channels are added, and stored data is cleared before the block is
 * returned.
 */
package edu.kit.freejdaq.model.block;

import edu.kit.freejdaq.model.core.BuildingBlock;
import edu.kit.freejdaq.model.representation.TableRepresentation;

import java.util.ArrayList;
import java.util.Map;

public class TableRepresentationKvProcessor extends KvProcessor {


    @Override
    public BuildingBlock processKvPair(Map<String, Object> map) {
        TableRepresentation table = new TableRepresentation((String) map.get("id"));
        // Units must hold an ArrayList or null, or the cast throws ClassCastException.
        table.setUnits((ArrayList) map.get("Units"));
        table.setPhoto((String) map.get("photo"));
        table.setScale((Integer) map.get("scale"));
        table.setType((String) map.get("type"));
        table.setSubtype((String) map.get("subtype"));
        //add in and outChannels
        for (int i = 1; i <= (Integer) map.get("inputChannels"); i++) {
            // Uses the same id scheme as the other builders: in<initId>_<configId>_<n>, counted
            // from 1.
            table.addInChannel("in" + table.getInitId() + "_" + table.getConfigId() + "_" + i, "Channel" + i, table);
        }
        for (int j = 1; j <= (Integer) map.get("outputChannels"); j++) {
            table.addOutChannel("out" + table.getInitId() + "_" + table.getConfigId() + "_" + j, "Channel" + j, table);
        }
        table.deleteStoredData();
        return table;
    }
}
