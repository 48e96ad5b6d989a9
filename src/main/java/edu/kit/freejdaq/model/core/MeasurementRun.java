/*
 * Drives one measurement run built from a measurement configuration. The constructor sorts the
 * configuration's blocks into sensors, their in channels and representations, and records each
 * sensor's channel ids for the run agent. A run goes from INITIAL to RUNNING on start, switches
 * between RUNNING and PAUSED through pause and resume, and reset takes it from PAUSED back to
 * INITIAL. Each of these calls returns false from any other state. While running, each pushData
 * call gathers one row from all representations and hands it to the chart, the GUI data interface
 * and an in-memory table, which saveData writes to CSV while paused.
 */
package edu.kit.freejdaq.model.core;

import edu.kit.freejdaq.controller.imodel.IMeasurementRun;
import edu.kit.freejdaq.fileservice.CsvService;
import edu.kit.freejdaq.gui.ChartVisualisation;
import edu.kit.freejdaq.gui.DataVisualisation;
import edu.kit.freejdaq.gui.MainWindow;
import edu.kit.freejdaq.model.MRunInfo;
import edu.kit.freejdaq.model.MRunReaction;
import edu.kit.freejdaq.model.channel.InChannel;
import edu.kit.freejdaq.model.igui.MeasurementDataInterface;
import edu.kit.freejdaq.model.igui.PickUpPointViewFacades;
import edu.kit.freejdaq.model.representation.Representation;
import edu.kit.freejdaq.model.sensor.Sensor;
import edu.kit.freejdaq.utility.MeasurementRunState;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Represents a measurement Run
 *
 * @see MRunReaction
 * @see MRunInfo
 */
public class MeasurementRun implements IMeasurementRun {

    private static final Logger logger = LogManager.getLogger(MeasurementRun.class);

    private static final String MESSAGE_NOT_PAUSED = "MRun is not paused";

    /**
     * Inchannels are safed in a inList. It is used to get the corresponding inchannel during runtime.
     */
    private List<InChannel> inList;
    /**
     * The representations of this run, which hold the current data.
     */
    private List<Representation> reprList;

    /**
     * Sensor blocks of the configuration, in block-list order; initializeMRunInfo reads their ids
     * and in-channel ids from here.
     */
    private List<Sensor> sensorList;

    /**
     * The measurement configuration. It is the model of a single measurement scenario.
     */
    private MeasurementConfiguration mConfig;
    private MRunReaction mReac;
    private MRunInfo mRInfo;
    /**
     * Lifecycle state; every transition method checks it first and logs an error and returns false
     * when it does not match.
     */
    private MeasurementRunState state;
    /**
     * Total in-channel count over all representations, summed in initializeMRun; it sets the width
     * of each row pushData builds, e.g. representations with 3 and 2 in channels give 5 slots.
     */
    private int numberOfDataSlots;
    /**
     * Rows for CSV export: start adds the channel-name header first, then each pushData call
     * appends one row; only reset clears it.
     */
    private List<String[]> fullMeasurementData;
    /**
     * Created in start from the channel names and set to null by reset, so showChart fails before
     * the first start and after a reset.
     */
    private ChartVisualisation chartVisualisation;

    /**
     * constructor of a MeasurementRun.
     *
     * @param mConfig the measurement configuration used in this measurement run
     */
    public MeasurementRun(MeasurementConfiguration mConfig) {
        this.mConfig = mConfig;
        mReac = new MRunReaction(this);
        // reprList, sensorList and numberOfDataSlots must exist before initializeMRun, which fills
        // them.
        reprList = new ArrayList<>();
        sensorList = new ArrayList<>();
        numberOfDataSlots = 0;
        inList = this.initializeMRun(mConfig);
        state = MeasurementRunState.INITIAL;
        fullMeasurementData = new ArrayList<>();
        mRInfo = new MRunInfo();
        // Must run after initializeMRun because it reads the sensorList that call fills.
        this.initializeMRunInfo();
        mConfig.setmRun(this);
    }

    /**
     * Drops all rows including the header; start adds a new header when the run begins again.
     */
    private void deleteFullData() {
        fullMeasurementData = new ArrayList<>();
    }

    /**
     * Adds one entry per sensor, in order, pairing its init id with the ids of its in channels,
     * e.g. a sensor with two in channels yields one id and a list of two channel ids.
     */
    private void initializeMRunInfo() {
        String sensorId;
        List<String> channelIds;
        for (int i = 0; i < sensorList.size(); i++) {
            sensorId = sensorList.get(i).getInitId();
            channelIds = new ArrayList<String>();
            for (int j = 0; j < sensorList.get(i).getInChannels().size(); j++) {
                channelIds.add(sensorList.get(i).getInChannels().get(j).getId());
            }
            mRInfo.addSensorIdAndItsChannelIds(sensorId, channelIds);
        }
    }

    /**
     * Initializes the measurment run by filling a list with inchannels found in the blockdiagramm saved in the
     * mConfig object.
     *
     * @param mConfig the measurement configuration whose blocks are read
     * @return the in channels of all sensors
     */
    private List<InChannel> initializeMRun(MeasurementConfiguration mConfig) {


        List<InChannel> list = new ArrayList<>();
        BuildingBlock block;
        for (int i = 0; i < mConfig.getBlockList().size(); i++) {
            block = mConfig.getBlockList().get(i);
            // Blocks are sorted by their type string, and any other type is skipped. Sensor in
            // channels go into the lookup list, while a representation only adds its in-channel
            // count to the row width.
            if (block.getType().equals("Sensor")) {
                sensorList.add((Sensor) block);
                for (int j = 0; j < block.getInChannels().size(); j++) {
                    list.add(block.getInChannels().get(j));
                }
            } else if (block.getType().equals("Representation")) {
                reprList.add((Representation) block);
                numberOfDataSlots += block.getInChannels().size();
            }
        }

        // An empty list is only logged, so a run without sensors can still be constructed.
        if (list.isEmpty()) {
            logger.warn("MeasurementRun has no Sensor InChannels, ignorealbe on modelinitialization");
        }
        return list;
    }


    /**
     * Retrieves the InChannel from the run with the same InChannel id as the "id".
     *
     * @param id the id
     * @return the InChannel if one is found, otherwise null
     */
    public InChannel getInChanMRun(String id) {
        // Linear search that returns the first match; callers get null when no in channel has the
        // id.
        for (int k = 0; k < inList.size(); k++) {
            if (inList.get(k).getId().equals(id)) {
                return inList.get(k);
            }
        }

        logger.error("no such Channel found in this MRun with InChannelId: " + id + " in method getInChanMRun");
        return null;
    }

    /**
     * Push new Measurement data in the Interface of the pickup point view facades. Aka update the chart.
     */
    public void pushData() {

        if (state == MeasurementRunState.RUNNING) {
            PickUpPointViewFacades pickup = new PickUpPointViewFacades();
            MeasurementDataInterface mDataInterface = pickup.getMeasurementDataInterface();

            // Representation values are laid out one after another: with representations of 3 and
            // 2 values, slots 0-2 hold the first and 3-4 the second. The stored arrays must
            // together hold numberOfDataSlots values for the index to stay in the row.
            String[] tempToSaveFullData = new String[numberOfDataSlots];
            List<String> waveOfData = new ArrayList<String>();
            // running index over the data slots of all representations
            int slot = 0;

            for (int k = 0; k < reprList.size(); k++) {
                for (int j = 0; j < reprList.get(k).getStoredData().length; j++) {
                    waveOfData.add(reprList.get(k).getStoredData()[j]);
                    tempToSaveFullData[slot++] = reprList.get(k).getStoredData()[j];
                }
            }
            // push data
            fullMeasurementData.add(tempToSaveFullData);
            // The same row goes to the chart, and as a list to the GUI data interface.
            chartVisualisation.updateChart(tempToSaveFullData);
            mDataInterface.pushData(waveOfData);
        } else {
            logger.error("measurement run is not in running state");
        }

    }

    @Override
    public boolean start() {
        logger.info("MeasurementRun started");
        if (state == MeasurementRunState.INITIAL) {
            logger.info("MeasuremenRun sensorListSize(): " + sensorList.size());
            logger.info("MeasuremenConfig number of blocks: " + mConfig.getBlockList().size());
            logger.info("MRunInfo channelIdsSize: " + mRInfo.getNumberOfChannelIds());
            PickUpPointViewFacades pickup = new PickUpPointViewFacades();
            MeasurementDataInterface mDataInterface = pickup.getMeasurementDataInterface();
            // The channel id list is sent once to the GUI, stored as the first CSV row and used to
            // name the chart's series.
            mDataInterface.pushData(mConfig.getChannelIdListForGui());
            String[] channelNames = new String[mConfig.getChannelIdListForGui().size()];
            channelNames = mConfig.getChannelIdListForGui().toArray(channelNames);
            fullMeasurementData.add(channelNames);
            chartVisualisation = ChartVisualisation.initChart(channelNames);
            // Hands the sensor and channel info and the reaction object to the run agent; the
            // state turns RUNNING only after this, so pushData calls before it are refused.
            MainWindow.getMRunAgent().start(mRInfo, mReac);
            logger.info("MRunAgent with initData: " + mRInfo.getSensorIds().length);
            state = MeasurementRunState.RUNNING;
            return true;
        } else {
            logger.error("Mrun not in Initial state");
        }

        return false;
    }

    @Override
    public boolean pause() {

        if (state == MeasurementRunState.RUNNING) {
            // The state changes before the agent call, so the run stays PAUSED even when the agent
            // reports false.
            state = MeasurementRunState.PAUSED;
            return MainWindow.getMRunAgent().pause();
        } else {
            logger.error("Mrun not running");
        }
        return false;
    }

    @Override
    public boolean resume() {
        if (state == MeasurementRunState.PAUSED) {
            state = MeasurementRunState.RUNNING;
            return MainWindow.getMRunAgent().resume();
        } else {
            logger.error(MESSAGE_NOT_PAUSED);
        }
        return false;
    }

    @Override
    public boolean reset() {
        if (state == MeasurementRunState.PAUSED) {
            // Clears each representation's values, the saved rows, the GUI text and the chart, so
            // the next start begins empty.
            for (int i = 0; i < reprList.size(); i++) {
                reprList.get(i).deleteStoredData();
            }
            deleteFullData();
            DataVisualisation.clearText();
            chartVisualisation = null;
            state = MeasurementRunState.INITIAL;
            // the next start consumes the channel ids anew
            mRInfo = new MRunInfo();
            this.initializeMRunInfo();
            return MainWindow.getMRunAgent().reset();

        } else {
            logger.error(MESSAGE_NOT_PAUSED);
        }

        return false;
    }

    @Override
    public boolean saveData(String pathToSaveTo) {
        // Saving is allowed only while paused, so pushData cannot append rows during the write;
        // once paused the result is true whatever the CSV writer does.
        if (state == MeasurementRunState.PAUSED) {
            CsvService csv = new CsvService();
            csv.writeDataIntoCsv(pathToSaveTo, fullMeasurementData);
            return true;

        } else {
            logger.error(MESSAGE_NOT_PAUSED);
        }

        return false;
    }

    @Override
    public boolean showChart() {
        // Unlike the other calls this checks no state, only whether start has built the chart
        // since the last reset.
        if (chartVisualisation == null){
            logger.error("Chart was not initialised.");
            return false;
        }
        chartVisualisation.displayChart();
       return true;
    }

    public MRunReaction getmReac() {
        return mReac;
    }

    /**
     * Replaces the reaction object that the next start hands to the run agent.
     */
    public void setmReac(MRunReaction mReac) {
        this.mReac = mReac;
    }

    public MeasurementRunState getState() {
        return state;
    }
}
