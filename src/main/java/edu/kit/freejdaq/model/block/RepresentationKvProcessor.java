/*
 * Chooses the builder for a representation block by its subtype. xy goes to the XY builder. table,
 * text and any unknown subtype go to the table builder, and for an unknown subtype the result is
 * relabelled custom.
 */
package edu.kit.freejdaq.model.block;

import edu.kit.freejdaq.model.core.BuildingBlock;
import edu.kit.freejdaq.model.representation.Representation;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RepresentationKvProcessor extends KvProcessor {


    private static final Logger logger = LogManager.getLogger(RepresentationKvProcessor.class);
    private XYRepresentationKvProcessor xyRepresentationProcessor;
    private TableRepresentationKvProcessor tableRepresentationProcessor;

    public RepresentationKvProcessor() {
        super();
        xyRepresentationProcessor = new XYRepresentationKvProcessor();
        tableRepresentationProcessor = new TableRepresentationKvProcessor();
    }

    @Override
    public BuildingBlock processKvPair(Map<String, Object> map) {

        // Unlike the sensor processor, this does not check that subtype is present. A null value
        // makes the switch throw NullPointerException.
        String blockType = (String) map.get("subtype");
        BuildingBlock block;

        switch (blockType) {
            case "xy": block = xyRepresentationProcessor.processKvPair(map);
                break;
            case "table": block = tableRepresentationProcessor.processKvPair(map);
                break;
            // Text blocks are built as table representations and keep the subtype text.
            case "text": block = tableRepresentationProcessor.processKvPair(map);

                break;
            default: block = new Representation((String) map.get("id"));
                block = tableRepresentationProcessor.processKvPair(map);
                // The table builder has already copied the map's subtype, so this overwrites it.
                // For example, subtype "chart" ends as custom.
                block.setSubtype("custom");
                logger.trace("BuildingBlockBuilder no matches type : " + map.get("type"));
        }
        return block;
    }
}
