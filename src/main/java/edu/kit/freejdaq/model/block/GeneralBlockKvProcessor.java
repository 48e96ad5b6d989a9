/*
 * Top of the processor tree that turns a configuration map into a BuildingBlock. It checks that
 * the keys type, id and subtype are present and dispatches on the type value to the sensor,
 * transformation or representation processor. Each of these is created once in the constructor and
 * reused for every map.
 */
package edu.kit.freejdaq.model.block;

import edu.kit.freejdaq.model.core.BuildingBlock;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GeneralBlockKvProcessor extends KvProcessor {

    private static final Logger logger = LogManager.getLogger(GeneralBlockKvProcessor.class);
    private SensorKvProcessor sensorProcessor;
    private TransformationKvProzessor transformationProcessor;
    private RepresentationKvProcessor representationProcessor;

    public GeneralBlockKvProcessor() {
        sensorProcessor = new SensorKvProcessor();
        transformationProcessor = new TransformationKvProzessor();
        representationProcessor = new RepresentationKvProcessor();
    }

    @Override
    public BuildingBlock processKvPair(Map<String, Object> map) {
        // Only the presence of the keys is checked. The type key must still map to a String: a
        // null value makes the switch throw NullPointerException, and any other type fails the
        // cast.
        if (!map.containsKey("type") || !map.containsKey("id") || !map.containsKey("subtype")) {
            logger.error("map dos not contain necessary arguments for building a BuildingBlock");
            return null;
        }
        String blockType = (String) map.get("type");
        BuildingBlock block;

        // Matching is exact and case-sensitive, so "sensor" does not match "Sensor" and falls to
        // the default.
        switch (blockType) {
            case "Sensor": block = sensorProcessor.processKvPair(map);
                break;
            case "Transformation": block = transformationProcessor.processKvPair(map);
                break;
            case "Representation": block = representationProcessor.processKvPair(map);
                break;
            // An unknown type does not fail. It yields a plain block named generalStub and is
            // logged only at trace level.
            default: block = new BuildingBlock("generalStub");
                logger.trace("BuildingBlockBuilder no matches type : " + map.get("type"));
        }
        return block;
    }
}
