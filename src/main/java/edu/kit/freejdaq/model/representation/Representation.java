package edu.kit.freejdaq.model.representation;

import edu.kit.freejdaq.model.core.BuildingBlock;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class represents the representation building block.
 *
 * <p>
 * Processes incoming values from Measurement Run
 */
public class Representation extends BuildingBlock {

    private static final Logger logger = LogManager.getLogger(Representation.class);
    /**
     * this variable is used to store the measurement data, since the last update.
     */
    private String[] storedData;

    public Representation(String initId) {
        super(initId);
        // The array is sized from the in channels present now. Channels added later get a slot
        // only once deleteStoredData resizes it.
        this.storedData = new String[this.getInChannels().size()];
    }

    @Override
    public void processValue(double input, String inId) {
        logger.info("table repres process method entered  with value: " + input);

        if (this.getStoredData() != null) {
            // A position of -1 marks an id that is not among this block's in channels, and the
            // value is dropped.
            int posi = this.getPosiOfInChan(inId);
            if (posi != -1) {
                logger.info("posi found : " + posi);
                // The value is stored as a decimal string, so 2.5 becomes "2.5", replacing any
                // earlier value.
                this.storedData[posi] = "" + input;
                logger.info("data stored in : " + this.getInitId());
            } else
                logger.error("channel position not found : " + this.getInitId());
        } else logger.error("storedData == null: " + this.getInitId());
    }

    /**
     * This method erases all stored data.
     */
    public void deleteStoredData() {
        this.storedData = new String[this.getInChannels().size()];
    }

    public Representation(Representation repres) {
        super(repres);
        // The copy stores its values in its own array, one slot per copied in channel.
        this.storedData = new String[this.getInChannels().size()];
    }

    public String[] getStoredData() {
        return this.storedData;
    }

    public void setStoredData(String[] arrayList) {
        this.storedData = arrayList;
    }

}
