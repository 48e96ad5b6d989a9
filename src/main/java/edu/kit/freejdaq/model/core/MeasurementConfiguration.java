/*
 * Keeps an editable set of building-block copies and the channel links between them, and writes or
 * reads that set as YAML. addBuildingBlock copies a prototype from the model manager's
 * building-block directory through its copy constructor, gives it a running configuration id and
 * registers it in both blockList and the directory; removal first clears the partners of the
 * block's channels. loadConfig clears everything, reads the block ids and connection pairs,
 * re-adds the blocks in file order, and wires connections by each id's position in the per-block
 * lists "channelListBlockN". It then builds the GUI channel list with units. A new MeasurementRun
 * is built on construction, on every clearing and after a successful load, replacing the previous
 * one.
 */
package edu.kit.freejdaq.model.core;

import edu.kit.freejdaq.controller.imodel.IModelInformation;
import edu.kit.freejdaq.fileservice.YamlService;
import edu.kit.freejdaq.model.ModelManager;
import edu.kit.freejdaq.model.channel.Channel;
import edu.kit.freejdaq.model.channel.InChannel;
import edu.kit.freejdaq.model.channel.OutChannel;
import edu.kit.freejdaq.model.igui.ExceptionInterface;
import edu.kit.freejdaq.model.igui.PickUpPointViewFacades;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * holds a configurated selection of BuildingBlocks, when a measurement is started this configuration is running
 */
public class MeasurementConfiguration implements IModelInformation {

	private static final Logger logger = LogManager.getLogger(MeasurementConfiguration.class);
	/**
	 * Shared by all instances; loadConfig reports both its failures and its success to the user
	 * through this one interface.
	 */
	private static final ExceptionInterface exceptionInterface = new PickUpPointViewFacades().getExceptionInterface();
	
	private String pathToFile;
	
	private double updateRate;
	

	/**
	 * Incremented before use, so the first id is 1; a failed add decrements it again so the number
	 * is reused, and clearing the configuration does not reset it, so ids keep rising across
	 * loads.
	 */
	private int counter = 0;	//basis for the numbering of the Configuration IDs
	
	/**
	 * Order matters: loading assumes index i holds the block made from the i-th id in the file.
	 */
	private ArrayList<BuildingBlock> blockList = new ArrayList<>();	//the list with the copied BuildingBlocks in this MeasurementConfiguration
		
	private ModelManager modMan;	//ModelManager holds a bbDirectory which can return the BuildingBlocks of the init BuildingBlocks
	private MeasurementRun mRun;	//a MeasurementConfiguration can be started with this MeasurementRun
	private List<String> channelIdListForGui;	//a list with all the Channels marked for the GUI

	/**
	 * The run is built last, after modMan and the GUI list are set.
	 */
	public MeasurementConfiguration(ModelManager modMan) {
		setUpdateRate(1);
		this.modMan = modMan;
		setChannelIdListForGui(new ArrayList<>());

		mRun = new MeasurementRun(this);
	}

	/**
	 * Example: with counter at 0 this returns 1 and leaves counter at 1.
	 */
	private int createConfigId() {
		counter++;
		return counter;
	}
	
	/*
	 * return a copy of the BuildingBLock found with the init id from the BuildingBlockDirectory
	 */
	private BuildingBlock cloneInitBlock(String id, int newConfigId) {
		
		// get blocks from bbdir
		BuildingBlock temp = null;
		
		// An id the directory does not know yields null, which addBuildingBlock treats as failure.
		if (modMan.getBbDirectory().getInitBuildingBlock(id) != null) {
			temp = modMan.getBbDirectory().getInitBuildingBlock(id);
			// The new id is written onto the prototype object returned by the directory before the
			// copy is made from it.
			temp.setConfigId(newConfigId);
		} else {
			logger.error("cloning failed: failed find block in blockDir: " + id);
			return null;
		}

		// clone the specific class object of BuildingBlock via its copy constructor
		Class<? extends BuildingBlock> clazz = temp.getClass();
		logger.info("class type: " + clazz);

		Constructor<?> constructor;
		BuildingBlock block = null;

		try {
			// Looks up a public constructor whose single parameter is exactly the runtime class; a
			// subclass without one throws NoSuchMethodException.
			constructor = clazz.getConstructor(temp.getClass());
			block = (BuildingBlock) constructor.newInstance(temp);
			
		} catch (SecurityException | NoSuchMethodException | InvocationTargetException | InstantiationException | IllegalAccessException | IllegalArgumentException e) {
			// Any reflective failure is only logged, so null is returned just as for an unknown
			// id.
			logger.error("cloning failed: InstantiationException: ", e);
		}

		return block;
	}

	/**
	 * Returns the live list, so changes made through it act on this configuration directly.
	 */
	public List<BuildingBlock> getBlockList() {
		return blockList;
	}

	public void setBlockList(List<BuildingBlock> blockList) {
		// Stored as given; a List that is not an ArrayList fails this cast with
		// ClassCastException.
		this.blockList = (ArrayList<BuildingBlock>) blockList;
	}

	public MeasurementConfiguration getMeasurementConfig() {
		return this;
	}

	/**
	 * Returns the new configuration id or -1. Example: counter at 2 and an unknown id gives id 3,
	 * cloning fails, counter goes back to 2 and -1 is returned.
	 */
	@Override
	public int addBuildingBlock(String id) {
		
		int blockConfigId = createConfigId();
		BuildingBlock block = cloneInitBlock(id, blockConfigId);
		
		if (block != null) {
			blockList.add(block);
			modMan.getBbDirectory().addConfigBuildingBlock(blockConfigId, block);
		} else {
			logger.error("failed to add block to mConfig: " + blockConfigId);
			blockConfigId = -1;
			counter--;
		}

		return blockConfigId;
	}

	@Override
	public void removeBuildingBlock(String initId, int configId) {

		// unConnectBlock returns true only when the block is found, so the index passed to
		// remove(int) is valid here.
		if (unConnectBlock(initId, configId)) {
			blockList.remove(getBlockListPosition(initId, configId));
			modMan.getBbDirectory().removeConfigBuildingBlock(configId);
			
		} else {
			logger.error("removing building block failed: ");
		}
	}
	
	/**
	 * Both ids must match, since several copies of one prototype share an init id; -1 means not
	 * found.
	 */
	private int getBlockListPosition(String initId, int configId) {
		
		for (int i = 0; i < blockList.size(); i++) {
			BuildingBlock block = blockList.get(i);
			if (block.getInitId().equals(initId) && block.getConfigId() == configId) {
				return i;
			}
		}
		logger.error("Block not found: initId: " + initId + " configId: " + configId);
		return -1;
	}

	/**
	 * The first id must belong to an InChannel and the second to an OutChannel; in the wrong order
	 * a cast fails and nothing is linked.
	 */
	@Override
	public void addConnection(String firstChannelId, String secondChannelId) {

		BuildingBlock firstBlock = getMasterBlock(firstChannelId);
		BuildingBlock secondBlock = getMasterBlock(secondChannelId);

		if (firstBlock != null && secondBlock != null) {
			InChannel firstChannel;
			OutChannel secondChannel;

			try {
				firstChannel = (InChannel) firstBlock.getChannel(firstChannelId, firstBlock);
				secondChannel = (OutChannel) secondBlock.getChannel(secondChannelId, secondBlock);

				// Both ends are linked, so each channel knows its partner.
				firstChannel.establishConnectionToOut(secondChannel);
				secondChannel.establishConnectionToIn(firstChannel);
			}

			catch (ClassCastException exception){
				logger.error("add Connection failed: wrong channel ids order: ", exception);
			}

		} else {
			logger.error("add Connection failed: one of the block not found with channel id: " + firstChannelId + ", " + secondChannelId);
		}
	}

	/**
	 * Unlike addConnection, either id order works, as each channel clears its own link.
	 */
	@Override
	public void removeConnection(String firstChannelId, String secondChannelId) {

		// get the blocks
		BuildingBlock firstBlock = getMasterBlock(firstChannelId);
		BuildingBlock secondBlock = getMasterBlock(secondChannelId);

		if (firstBlock != null && secondBlock != null) {

			Channel firstChannel = firstBlock.getChannel(firstChannelId, firstBlock);
			Channel secondChannel = secondBlock.getChannel(secondChannelId, secondBlock);

			firstChannel.removeConnection();
			secondChannel.removeConnection();

		} else {
			logger.error("remove Connection failed: one of the block not found with channel id: " + firstChannelId + ", " + secondChannelId);
		}
	}

	/**
	 * Clears partner fields on both ends of every in and out channel of the block; returns false
	 * only when the block is not in blockList.
	 */
	private boolean unConnectBlock(String initId, int configId) {

		// get list position
		int index = getBlockListPosition(initId, configId);

		if (index >= 0) {

			// get the block
			BuildingBlock block = blockList.get(index);

			//unconnect all the channel of this block
			int inSize = block.getInChannels().size();
			for (int i = 0; i < inSize; i++) {
				InChannel inChannel = block.getInChannels().get(i);
				OutChannel partner = inChannel.getPartner();
				// The partner's own partner field is cleared whether or not it pointed back at
				// this channel.
				removeConnection(inChannel, partner);
			}
			int outSize = block.getOutChannels().size();
			for (int i = 0; i < outSize; i++) {
				OutChannel outChannel = block.getOutChannels().get(i);
				InChannel partner = outChannel.getPartner();
				removeConnection(partner, outChannel);
			}
		} else {
			logger.error("unconnecting block failed, block not found: " + initId + ", " + configId);
			return false;
		}
		return true;
	}
	
	/**
	 * get a block ref with a channel ref of this block
	 */
	private BuildingBlock getMasterBlock(String channelId) {

		// search all Blocks of blockList
		BuildingBlock block = null;
		// Linear scan; the first block whose getChannel finds the id wins, null if none does.
		for (int i = 0; i < blockList.size(); i++) {
			block = blockList.get(i);
			Channel channel = block.getChannel(channelId, block);
			if (channel != null) {
				return block;
			}
		}
		logger.error("Channel has no master, channelId: " + channelId);
		return null;
	}

	/**
	 * Null-tolerant on both sides, since an unconnected channel has no partner.
	 */
	private void removeConnection(InChannel in, OutChannel out) {
		if (in != null) {
			if (in.getPartner() != null) {
				in.setPartner(null);
			}
		}
		if (out != null) {
			if (out.getPartner() != null) {
				out.setPartner(null);
			}
		}
	}

	/**
	 * Returns null both when no block owns the id and when the id names one of that block's out
	 * channels.
	 */
	public InChannel getInChan(String inChanId) {

		// get the block holding this channel
		BuildingBlock block = getMasterBlock(inChanId);
		InChannel inChannel = null;

		if (block != null) {
			// get inChannels
			for (int h = 0; h < block.getInChannels().size(); h++) {
				if (block.getInChannels().get(h).getId().equals(inChanId)) {
					inChannel = block.getInChannels().get(h);
					break;
				}
			}
		} else {
			logger.error("Block not found on InChannelId: " + inChanId);
		}
		return inChannel;
	}

	/**
	 * Mirrors getInChan over the out channels.
	 */
	public OutChannel getOutChan(String outChanId) {

		// get the block holding this channel
		BuildingBlock block = getMasterBlock(outChanId);
		OutChannel outChannel = null;

		if (block != null) {
			// get outChannels
			for (int h = 0; h < block.getOutChannels().size(); h++) {
				if (block.getOutChannels().get(h).getId().equals(outChanId)) {
					outChannel = block.getOutChannels().get(h);
					break;
				}
			}
		} else {
			logger.error("Block not found on OutChannelId: " + outChanId);
		}
		return outChannel;
	}

	/**
	 * Returns the init id of the first block with this configuration id, or null.
	 */
	@Override
	public String getInitId(int configId) {
		
		BuildingBlock block = null;
		for (int i = 0; i < blockList.size(); i++) {
			if (blockList.get(i).getConfigId() == configId) {
				block = blockList.get(i);
				break;
			}
		}
		if (block != null) {
			return block.getInitId();
		}
		logger.error("no block found on this configId: " + configId);
		return null;
	}

	@Override
	public boolean saveConfig(String path, String config) {

		// Get all the Data in a Map<String, Object>
		Map<String, Object> data = new HashMap<String, Object>();

		// Each line containing a colon becomes one entry. The key is the text before the first
		// colon and the value is the text up to the next colon, empty for "blocks:". Example:
		// "rate:5:x" stores rate -> "5". A repeated key keeps its last value.
		String[] pairs = config.split("\n");
		for (int i = 0; i < pairs.length; i++) {
			String pair = pairs[i];
			if (pair.contains(":")) {
				String[] values = pair.split(":", -1);
				data.put(values[0], values[1]);
			}
		}

		// save the data in a yaml file
		YamlService yaml = new YamlService();
		yaml.saveIntoYaml(path, data);
		// Returns true whatever saveIntoYaml does with the data.
		return true;
	}
	
	/**
	 * Resets blocks, directory configuration entries, GUI list and run, but not counter.
	 */
	private void deleteMeasurementConfiguration() {
		this.blockList = new ArrayList<>();
		modMan.getBbDirectory().deleteConfig();
		this.setChannelIdListForGui(new ArrayList<>());
		mRun = new MeasurementRun(this);
	}

	/**
	 * Block i of the file uses key "channelListBlock" + (i + 1), so the file keys are 1-based. The
	 * file list must hold in ids first; its length is checked against the prototype, and only its
	 * first in-count entries are taken. Example: a Transformation with 2 in and 1 out channels and
	 * file list [a, b, c] adds a and b.
	 */
	private List<String> createInChannelList(Map<String, Object> data, ArrayList<String> listOfBlockIds) {
		
		// Create List of InChannel ids
		ArrayList<String> inChannelListOfMConfig = new ArrayList<String>();

		for (int i = 0; i < listOfBlockIds.size(); i++) {

			// numberOfChannel in the file
			int numPrototypeInChan = 0;
			int totalPrototypeChannels = 0;
			ArrayList<String> blockChannelList = (ArrayList<String>) data.get("channelListBlock" + (i + 1));

			// numberOfChannel in the BuildingBlock prototype
			BuildingBlock block = modMan.getBbDirectory().getInitBuildingBlock(listOfBlockIds.get(i));

			if(block != null && blockChannelList != null) {
			
				int numberOfChannelFromFile = blockChannelList.size();
				numPrototypeInChan = block.getInChannels().size();

				// Types other than Transformation and Representation keep a total of 0, so only an
				// empty file list matches them and nothing is added.
				if (block.getType().contentEquals("Transformation")) {
					totalPrototypeChannels = numPrototypeInChan + block.getOutChannels().size();
				}
				if (block.getType().contentEquals("Representation")) {
					totalPrototypeChannels = numPrototypeInChan;
				}
	
				if (numberOfChannelFromFile == totalPrototypeChannels) {
					for (int j = 0; j < numPrototypeInChan; j++) {
						inChannelListOfMConfig.add(blockChannelList.get(j));
						logger.info("InChannelId found: " + blockChannelList.get(j));
					}
				} else {
					// A length mismatch only skips this block's ids; loading goes on.
					logger.error("config Loading failed, mismatch numberOfChannel between File and BuildingBLockDirectory");
				}
			}
		}
		return inChannelListOfMConfig;
	}

	private boolean isInChan(String id, List<String> inChannelListOfMConfig) {
		for (int i = 0; i < inChannelListOfMConfig.size(); i++) {
			if (id.equals(inChannelListOfMConfig.get(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True if any block carries this init id, regardless of its position.
	 */
	private boolean checkBlockInitId(String blockId) {
		for (int i = 0; i < blockList.size(); i++) {
			if (blockList.get(i).getInitId().equals(blockId)) {
				return true;
			}
		}
		logger.error("illegal blockId found: " + blockId);
		return false;
	}

	/**
	 * Scans every file block k, resolving ids by position in its file list against blockList entry
	 * k; a later match overwrites an earlier one. Fails at once if any file id has no block in
	 * blockList.
	 */
	private boolean createLoadedConnection(Map<String, Object> data, String inId, String outId, ArrayList<String> idList) {
		
		InChannel in = null;
		OutChannel out = null;
		int inIdPosi;
		int outIdPosi;

		for (int k = 0; k < idList.size(); k++) {

			if (checkBlockInitId(idList.get(k)) == false) {
				return false;
			}

			ArrayList<String> blockChan = (ArrayList<String>) data.get("channelListBlock" + (k + 1));

			if (blockChan != null) {
				inIdPosi = getInChanPosi(inId, blockChan);
				// A position at or past the in-channel count is an out id, so it is not used as an
				// in channel.
				if (inIdPosi > -1 && inIdPosi < blockList.get(k).getInChannels().size()) {
					in = blockList.get(k).getInChannels().get(inIdPosi);
					logger.info("inChannel found: " + inId);
				}
				if (getOutChanPosi(outId, blockChan, idList.get(k)) > -1) {
					outIdPosi = getOutChanPosi(outId, blockChan, idList.get(k));
					out = blockList.get(k).getOutChannels().get(outIdPosi);
					logger.info("outChannel found: " + outId);
				}
			}

			else {
				logger.error("channelListBlock gaining failed: ");
			}
		}
		// addConnection gets the live channel ids with the in channel first, matching its cast
		// order.
		if (in != null && out != null && checkConnection(in, out)) {
			addConnection(in.getId(), out.getId());
			logger.info("connection succesful: " + in.getId() + "," + out.getId());
			return true;
		} else {
			logger.error("connecting failed: ");
			return false;
		}

	}

	/**
	 * Refuses links within one block, into an in channel of a Sensor and from an out channel of a
	 * Representation.
	 */
	private boolean checkConnection(InChannel in, OutChannel out) {

		if (in.getMasterBlock().getConfigId() == out.getMasterBlock().getConfigId()) {
			return false;
		}

		if (in.getMasterBlock().getType().equals("Sensor") || out.getMasterBlock().getType().equals("Representation")) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the other id of the first pair containing this id, or null when there is none or the
	 * list is null.
	 */
	private String getLoadedConifgPartnerId(String representationId, ArrayList<ArrayList<String>> connectionList) {

		String firstId;
		String secondId;

		if (connectionList != null) {
			for (int i = 0; i < connectionList.size(); i++) {
				firstId = connectionList.get(i).get(0);
				secondId = connectionList.get(i).get(1);
				if (firstId.equals(representationId)) {
					return secondId;
				}
				if (secondId.equals(representationId)) {
					return firstId;
				}
			}
		}
		return null;
	}
	
	/**
	 * For a Representation block, every one of its file channel ids that appears in a connection
	 * adds its partner's id, so the GUI list names the channels feeding the display.
	 */
	private void updateChannelIdListForGui(Map<String, Object> dataOfMeasurementConfiguration, ArrayList<ArrayList<String>> connectionList, int index) {

		if (blockList.get(index).getType().equals("Representation")) {
			ArrayList<String> blockChan = (ArrayList<String>) dataOfMeasurementConfiguration.get("channelListBlock" + (index + 1));
			if(blockChan != null) {
				for (int k = 0; k < blockChan.size(); k++) {
					String represIdPartnerId = getLoadedConifgPartnerId(blockChan.get(k), connectionList);
					if (represIdPartnerId != null) {
						getChannelIdListForGui().add(represIdPartnerId);
					}
				}
			 } else{
					logger.error("loading failed, could not find channelList of a block");
					// Clears the whole configuration and shows an error, but returns nothing to
					// loadConfig.
					deleteMeasurementConfiguration();
					exceptionInterface.showGeneralException("Laden der Messkonfiguration fehlgeschlagen, eine ChannelListe konnte nicht gefunden werden.", "Fehler beim Laden der Konfiguration");
				}

		}
	}

	@Override
	public boolean loadConfig(String pathOfYamlFile) {
		
		logger.info("loadConfig method accessed");
		
		// Cleared first, so a load never merges with the previous configuration.
		deleteMeasurementConfiguration();
		
		YamlService yaml = new YamlService();
		ArrayList<String> listOfBlockIds = null;
		
		Map<String, Object> dataOfMeasurementConfiguration = yaml.readOutAllYaml(pathOfYamlFile);
		ArrayList<ArrayList<String>> connectionList = null;
		
		// A "blocks" or "configuration" value that is not an ArrayList fails its cast and is
		// reported as an unloadable file.
		try {
			// Only the outer ArrayList type is checked at runtime; element types are not.
			connectionList = (ArrayList<ArrayList<String>>) dataOfMeasurementConfiguration.get("configuration");
			listOfBlockIds = (ArrayList<String>) dataOfMeasurementConfiguration.get("blocks");
		}
		catch(Exception e) {
			logger.error("loading failed, could not load file");
			deleteMeasurementConfiguration();
			exceptionInterface.showGeneralException("Laden der Messkonfiguration fehlgeschlagen, die Datei konnte nicht geladen werden.", "Fehler beim Laden der Konfiguration");
			return false;
		}
		

		if (listOfBlockIds != null) {

			// Create List of InChannel ids
			List<String> inChannelListOfMConfig = createInChannelList(dataOfMeasurementConfiguration, listOfBlockIds);

			// create the BuildingBlocks in the MeasurementConfiguration that are needed to
			// create the Channels
			for (int i = 0; i < listOfBlockIds.size(); i++) {
				
				//add block to mConfig
				logger.info("block found in loading file; id: " + listOfBlockIds.get(i));
				this.addBuildingBlock(listOfBlockIds.get(i));
				
				// After i successful adds the list holds i + 1 blocks, so a size of at most i
				// means this add failed. Example: i = 0 with an unknown id leaves size 0, and
				// loading stops.
				if (blockList.size() <= i) {
					logger.error("loading failed, could not create channelList for Gui successful");
					deleteMeasurementConfiguration();
					exceptionInterface.showGeneralException("Laden der Messkonfiguration fehlgeschlagen, Erstellen der Liste der Ausgabechannel fehlgeschlagen.", "Fehler beim Laden der Konfiguration");
					
					return false;
				}

				// update Gui channel list
				updateChannelIdListForGui(dataOfMeasurementConfiguration, connectionList, i);
			}
			// The file must hold exactly "blocks", "configuration" and one channel list per block,
			// so 3 blocks need 5 top-level keys; a missing connection list also lands in the
			// failure branch.
			if(connectionList != null &&  dataOfMeasurementConfiguration.size() == (2 + listOfBlockIds.size())) {

				// now with the blocks in the mConfig we can create the connections
				logger.info("connectionListsize: " + connectionList.size());
				for (int j = 0; j < connectionList.size(); j++) {
					
					ArrayList<String> connection = connectionList.get(j);
					String firstChannelIdOfConnection = connection.get(0);
					String secondChannelIdOfConnection = connection.get(1);
	
					// make sure the firstChannelId is a Id of a InChannel
					if (!isInChan(firstChannelIdOfConnection, inChannelListOfMConfig)) {
						firstChannelIdOfConnection = connection.get(1);
						secondChannelIdOfConnection = connection.get(0);
					}
					logger.info("in id found: " + firstChannelIdOfConnection);
					logger.info("out id found: " + secondChannelIdOfConnection);
	
					// create the connections
					if (!createLoadedConnection(dataOfMeasurementConfiguration, firstChannelIdOfConnection, secondChannelIdOfConnection, listOfBlockIds)) {
						logger.error("connecting channels failed");
						deleteMeasurementConfiguration();
						exceptionInterface.showGeneralException("Laden der Messkonfiguration fehlgeschlagen: Erstellen der Verbindungen fehlgeschlagen ", "Fehler beim Laden der Konfiguration");
						return false;
					}
				}
	
				// calculate units of the GuiChannel
				calculateGuiChannelIdUnits(getChannelIdListForGui(), dataOfMeasurementConfiguration);
	
				mRun = new MeasurementRun(this);
				logger.info("mRun after loading recreated");
				
				exceptionInterface.showGeneralException("Messkonfiguration wurde korrekt geladen", "Laden der Konfiguration erfolgreich");
				
				return true;
			} else {
				logger.error("File does not contain enough channelBlock data");
				deleteMeasurementConfiguration();
				exceptionInterface.showGeneralException("Laden der Messkonfiguration fehlgeschlagen: Nicht genug channelBlock Eintraege vorhanden ", "Fehler beim Laden der Konfiguration");
				return false;
			}
		}
		// Reached when the file has no "blocks" entry.
		logger.error("file does not contain any blocks");
		deleteMeasurementConfiguration();
		exceptionInterface.showGeneralException("Laden der Messkonfiguration fehlgeschlagen: Keine Block Ids vorhanden ", "Fehler beim Laden der Konfiguration");
		return false;
	}
	
	@Override
	public boolean checkConfig(String path, String config) {
		// A round trip: the text is written to path and loaded back, replacing the current
		// configuration, and the load result is returned.
		saveConfig(path, config);
		return loadConfig(path);
	}
	
	/**
	 * calculates the unit of a specific GuiChannel, found by the channelId
	 * concatenates the calculated unit to this channelName
	 */
	private void calculateGuiChannelIdUnits(List<String> channelNames, Map<String, Object> data) {
		int blockPosition = -1;
		for (int i = 0; i < channelNames.size(); i++) {
			// The position comes from the file lists but indexes blockList, which relies on both
			// keeping file order. Example: "ch7" in channelListBlock2 gives 1, and with unit "V"
			// the entry becomes "ch7 in V".
			blockPosition = getBlockPosition(channelNames.get(i), data);
			if (blockPosition != -1) {
				String unit = blockList.get(blockPosition).getUnit();
				channelNames.set(i, (channelNames.get(i) + (" in " + unit)));
			} else {
				logger.error("calculate units failed");
			}
		}
	}

	/**
	 * Returns the 0-based index of the first file block whose channel list contains the id, or -1.
	 */
	private int getBlockPosition(String channelId, Map<String, Object> data) {

		if (data != null) {
			ArrayList<String> listOfBlockIds = (ArrayList<String>) data.get("blocks");
			if (listOfBlockIds != null) {

				for (int i = 0; i < listOfBlockIds.size(); i++) {

					ArrayList<String> blockChan = (ArrayList<String>) data.get("channelListBlock" + (i + 1));
					if (blockChan != null) {
						for (int k = 0; k < blockChan.size(); k++) {
							if (channelId.equals(blockChan.get(k))) {
								return i;
							}
						}
					}
				}
			}
		}
		logger.error("id not found");
		return -1;
	}

	/**
	 * The position is in the whole file list, in and out ids together; the caller bounds it by the
	 * in-channel count.
	 */
	private int getInChanPosi(String inId, ArrayList<String> blockChannels) {
		for (int i = 0; i < blockChannels.size(); i++) {
			if (inId.equals(blockChannels.get(i))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Uses the prototype from the directory; a Sensor block counts as having no in channels.
	 */
	private int getOutChanPosi(String outId, ArrayList<String> blockChannels, String blockId) {

		BuildingBlock block = modMan.getBbDirectory().getInitBuildingBlock(blockId);
		int numberOfInChan = 0;

		if (block != null) {

			if (block.getType().equals("Sensor") == false) {
				numberOfInChan = block.getInChannels().size();
			}

			for (int i = 0; i < blockChannels.size(); i++) {
				if (outId.equals(blockChannels.get(i))) {
					// the in channel ids come first in the file list, so subtract them
					// to get the position in the OutChannelList
					return i - numberOfInChan;
				}
			}
		} else {
			logger.info("loading the Config failed, unknown block id found: " + blockId);
			return -1;
		}
		return -1;
	}
	
	/**
	 * Callers holding an earlier run keep that object after a clear or load replaces this field.
	 */
	public MeasurementRun getmRun() {
		return mRun;
	}

	public void setmRun(MeasurementRun mRun) {
		this.mRun = mRun;
	}
	
	public void setUpdateRate(double updateRate) {
		this.updateRate = updateRate;
	}

	public List<String> getChannelIdListForGui() {
		return channelIdListForGui;
	}

	/**
	 * The reference is stored, and loadConfig appends to and rewrites entries of whatever list is
	 * set here.
	 */
	public void setChannelIdListForGui(List<String> channelIdListForGui) {
		this.channelIdListForGui = channelIdListForGui;
	}

}
