package edu.kit.freejdaq.model.core;

import edu.kit.freejdaq.model.channel.Channel;
import edu.kit.freejdaq.model.channel.InChannel;
import edu.kit.freejdaq.model.channel.OutChannel;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Base of all building blocks (sensors, transformations, representations). A block holds its in-
 * and out-channels; a prototype ("init") block is copied into a configuration with the copy
 * constructor of its class.
 */
public class BuildingBlock {

	private static final Logger logger = LogManager.getLogger(BuildingBlock.class);

	private String type;
	private String subtype;
	private int configId;
	private String initId;
	private String name;
	private String userInfo;
	private String unit;
	private ArrayList<InChannel> inChannels = new ArrayList<>();
	private ArrayList<OutChannel> outChannels = new ArrayList<>();

	public BuildingBlock(String initId) {
		this.initId = initId;
	}

	/**
	 * Copies the fields and gives the copy its own channels, named as the KvProcessors name them,
	 * e.g. "in" + initId + "_" + configId + "_" + n with n counted from 1.
	 */
	public BuildingBlock(BuildingBlock block) {
		this.type = block.type;
		this.subtype = block.subtype;
		this.configId = block.configId;
		this.initId = block.initId;
		this.name = block.name;
		this.userInfo = block.userInfo;
		this.unit = block.unit;
		for (int i = 0; i < block.inChannels.size(); i++) {
			addInChannel("in" + initId + "_" + configId + "_" + (i + 1), block.inChannels.get(i).getName(), this);
		}
		for (int j = 0; j < block.outChannels.size(); j++) {
			addOutChannel("out" + initId + "_" + configId + "_" + (j + 1), block.outChannels.get(j).getName(), this);
		}
	}

	/**
	 * Processes a value arriving at the in-channel with the given id. A plain block drops it.
	 */
	public void processValue(double value, String inId) {
		logger.info("value not processed by block " + initId + ": " + value);
	}

	public void addInChannel(String id, String name, BuildingBlock master) {
		inChannels.add(new InChannel(id, name, master));
	}

	public void addOutChannel(String id, String name, BuildingBlock master) {
		outChannels.add(new OutChannel(id, name, master));
	}

	/**
	 * Returns the in- or out-channel of the given block with this id, or null.
	 */
	public Channel getChannel(String channelId, BuildingBlock block) {
		for (InChannel in : block.getInChannels()) {
			if (in.getId().equals(channelId)) {
				return in;
			}
		}
		for (OutChannel out : block.getOutChannels()) {
			if (out.getId().equals(channelId)) {
				return out;
			}
		}
		return null;
	}

	/**
	 * Returns the position of the in-channel with this id, or -1.
	 */
	public int getPosiOfInChan(String inId) {
		for (int i = 0; i < inChannels.size(); i++) {
			if (inChannels.get(i).getId().equals(inId)) {
				return i;
			}
		}
		return -1;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public int getConfigId() {
		return configId;
	}

	public void setConfigId(int configId) {
		this.configId = configId;
	}

	public String getInitId() {
		return initId;
	}

	public void setInitId(String initId) {
		this.initId = initId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public ArrayList<InChannel> getInChannels() {
		return inChannels;
	}

	public void setInChannels(ArrayList<InChannel> inChannels) {
		this.inChannels = inChannels;
	}

	public ArrayList<OutChannel> getOutChannels() {
		return outChannels;
	}

	public void setOutChannels(ArrayList<OutChannel> outChannels) {
		this.outChannels = outChannels;
	}
}
