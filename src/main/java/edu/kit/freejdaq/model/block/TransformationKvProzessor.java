/*
 * Builds a transformation block from a map holding a variable list, a function string and the
 * input and output channel counts. If any of these four keys is missing, this is logged and null
 * is returned. Otherwise the block is created with the id, variables and function, then given its
 * type, subtype and numbered channels.
 */
package edu.kit.freejdaq.model.block;

import edu.kit.freejdaq.model.core.BuildingBlock;
import edu.kit.freejdaq.model.transformation.Transformation;

import java.util.ArrayList;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TransformationKvProzessor extends KvProcessor {

    private static final Logger logger = LogManager.getLogger(TransformationKvProzessor.class);

    @Override
    public BuildingBlock processKvPair(Map<String, Object> map) {
        // The id, type and subtype keys are checked only by the general processor, not here. The
        // counts must be Integers, since they are unboxed in the loops.
        if (!map.containsKey("variables") || !map.containsKey("function") || !map.containsKey("inputChannels") || !map.containsKey("outputChannels")) {
            logger.error("map dos not contain necessary arguments for building a TransformationBlock");
            return null;
        }

        Transformation trans =  new Transformation((String) map.get("id"), (ArrayList) map.get("variables"),(String) map.get("function"));

        //look for typ subtype
        trans.setType((String) map.get("type"));
        trans.setSubtype((String) map.get("subtype"));
        //add in and outChannels
        for (int i = 1; i <= (Integer) map.get("inputChannels"); i++) {
            // For example, inputChannels 2 and outputChannels 1 give in<initId>_<configId>_1,
            // in<initId>_<configId>_2 and out<initId>_<configId>_1.
            trans.addInChannel("in" + trans.getInitId() + "_" + trans.getConfigId() + "_" + i, "Channel" + i, trans);
        }
        for (int j = 1; j <= (Integer) map.get("outputChannels"); j++) {
            trans.addOutChannel("out" + trans.getInitId() + "_" + trans.getConfigId() + "_" + j, "Channel" + j, trans);
        }
        return trans;
    }
}
