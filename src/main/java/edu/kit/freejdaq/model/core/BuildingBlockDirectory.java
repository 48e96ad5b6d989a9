package edu.kit.freejdaq.model.core;

import edu.kit.freejdaq.gui.imodel.ViewDirectoryInterface;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the prototype ("init") blocks by their init id and the blocks of the current
 * configuration by their config id. There is one directory for the whole program.
 */
public class BuildingBlockDirectory implements ViewDirectoryInterface {

	private static BuildingBlockDirectory instance;

	private Map<String, BuildingBlock> initBlocks = new LinkedHashMap<>();
	private Map<Integer, BuildingBlock> configBlocks = new LinkedHashMap<>();

	private BuildingBlockDirectory() {
	}

	public static synchronized BuildingBlockDirectory getInstance() {
		if (instance == null) {
			instance = new BuildingBlockDirectory();
		}
		return instance;
	}

	public void addInitBuildingBlock(String initId, BuildingBlock block) {
		initBlocks.put(initId, block);
	}

	public void addConfigBuildingBlock(int configId, BuildingBlock block) {
		configBlocks.put(configId, block);
	}

	public void removeConfigBuildingBlock(int configId) {
		configBlocks.remove(configId);
	}

	/**
	 * Drops all blocks of the current configuration; the prototypes stay.
	 */
	public void deleteConfig() {
		configBlocks.clear();
	}

	@Override
	public BuildingBlock getInitBuildingBlock(String initBlockKey) {
		return initBlocks.get(initBlockKey);
	}

	@Override
	public BuildingBlock getConfigBuildingBlock(int key) {
		return configBlocks.get(key);
	}

	@Override
	public Map<String, BuildingBlock> getFullInitBlock() {
		return initBlocks;
	}

	@Override
	public Map<Integer, BuildingBlock> getFullConfigBlock() {
		return configBlocks;
	}
}
