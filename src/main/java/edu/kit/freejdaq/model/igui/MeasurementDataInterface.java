package edu.kit.freejdaq.model.igui;

import java.util.List;

/**
 * Pick up point for the current measurement data. Measurement data should be simple string data containing a single value each.
 */
public interface MeasurementDataInterface {
    /**
     * Update the current measurement data in a simple string representation.
     * @param pushData the current values, one per entry
     */
    public void pushData(List<String> pushData);

}
