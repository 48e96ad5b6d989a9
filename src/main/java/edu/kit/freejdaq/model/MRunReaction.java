/*
 * Receives cache events for one measurement run. Only complete packet sets are acted on: each
 * value goes to the run's input channel with the matching id, and then the run is told once to
 * push its data. The other listener callbacks have empty bodies, and the save path is only stored
 * and returned.
 */
package edu.kit.freejdaq.model;

import edu.kit.freejdaq.cache.IMRunListener;
import edu.kit.freejdaq.cache.MSet;
import edu.kit.freejdaq.model.channel.InChannel;
import edu.kit.freejdaq.model.core.MeasurementRun;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MRunReaction implements IMRunListener {

    private String savePath;

    private static final Logger logger = LogManager.getLogger(MRunReaction.class);
    MeasurementRun mRun;

    public MRunReaction(MeasurementRun mRun) {
        super();
        this.mRun = mRun;
        // Every new instance starts with this default path until setSavePath is called.
        setSavePath("src/test/resources/modelcsv/default.csv");
    }

    @Override
    public void justWaiting() {

    }

    @Override
    public void indicateError(String inChannelId, double errorCode) {

    }

    @Override
    public void indicateTimeout() {

    }

    @Override
    public void indicateConnectionTerminated() {

    }

    @Override
    public void dispatchCompletePacketSet(MSet[] completePacketSet) {
        // An id with no matching input channel in the run is logged and skipped, so the remaining
        // values of the set are still forwarded.
        for (int i = 0; i < completePacketSet.length; i++) {
            InChannel inChan;
            if (null != (inChan = mRun.getInChanMRun(completePacketSet[i].getChannelId()))) {
                logger.info("inCHan in mRUn: " + inChan.getId());
                double value = completePacketSet[i].getValue();
                inChan.forwardValue(value);
            } else {
                logger.error("no such Channel found in this MRun with InChannelId: " + completePacketSet[i].getChannelId());
            }
        }
        // Called once per set, after all values are forwarded, and also for an empty set.
        mRun.pushData();
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
