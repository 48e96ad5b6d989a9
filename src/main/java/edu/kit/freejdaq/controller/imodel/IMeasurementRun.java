package edu.kit.freejdaq.controller.imodel;

/**
 * This class describes methods to control the measurement interaction.
 * 
 *
 */
public interface IMeasurementRun {
    
    /**
     * This method starts the measurement.
     * 
     * @return true, if the measurement could be started
     */
    boolean start();
    
    /**
     * This method stops the measurement.
     * 
     * @return true, if the measurement could be stopped
     */
    boolean pause();
    
    /**
     * This method resumes the measurement.
     * 
     * @return true, if measurement could be resumed
     */
    boolean resume();
    
    /**
     * This method resets the measurement.
     * 
     * @return true if measurement could be reseted
     */
    boolean reset();
    
    /**
     * This method saves the measurementdata.
     * @param   pathToSaveTo    the path of the CSV file
     * @return true if data could be saved
     */
    boolean saveData(String pathToSaveTo);
    
    /**
     * This method shows the chart.
     * 
     * @return true if chart could be shown
     */
    boolean showChart();
    
}
