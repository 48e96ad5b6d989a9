/*
 * Common contract of every builder that turns a key-value map into a BuildingBlock.
 */
package edu.kit.freejdaq.model.block;

import edu.kit.freejdaq.model.core.BuildingBlock;

import java.util.Map;

public abstract class KvProcessor {

    public abstract BuildingBlock processKvPair(Map<String, Object> map);

}
