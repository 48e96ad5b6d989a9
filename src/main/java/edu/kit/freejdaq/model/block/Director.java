/*
 * Entry point for building a block from a key-value map. It rejects a null or empty map and hands
 * anything else to the general processor, which picks the concrete builder.
 */
package edu.kit.freejdaq.model.block;

import edu.kit.freejdaq.model.ModelManager;
import edu.kit.freejdaq.model.core.BuildingBlock;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Director {

    private static final Logger logger = LogManager.getLogger(Director.class);

    private GeneralBlockKvProcessor generalBP;
    private ModelManager modMan;

    public Director (ModelManager modMan) {
        generalBP = new GeneralBlockKvProcessor();
        this.modMan = modMan;
    }

    public BuildingBlock constructBuildingBlock(Map<String, Object> map) {

        // Both cases are logged and give null, the same result a processor returns for a map it
        // cannot use, so callers must check for null.
        if (map == null || map.isEmpty()) {
            logger.error("Error Map is null or empty");
            return null;
        }
        BuildingBlock block = generalBP.processKvPair(map);
        return block;
    }
}
