package edu.kit.freejdaq.model.sensor;

/**
 * A sensor carrying a DAQ module name and a Python file path. Both stay null until they are set.
 */
public class PhysicalSensor extends Sensor {


    private String DAQModule;
    /**
     * Path to python file with subclass of the abstract daq module
     */
    private String pathToPyFile;
    /**
     * true if measurement unit of sensor equals physical unit, false if it differs and needs to be calculated
     */
    private boolean measurementUnitEqualsPhysicalUnit;
    /**
     * true if the sensor is a generic sensor. false if the sensor is a normal sensor
     */
    private boolean isGeneric;

    public PhysicalSensor(String initId) {
        super(initId);
        // New sensors start non-generic, with a measurement unit that differs from the physical
        // unit and must be calculated.
        this.measurementUnitEqualsPhysicalUnit = false;
        this.isGeneric = false;
    }

    public PhysicalSensor(PhysicalSensor physSensor) {
        super(physSensor);
        this.DAQModule = physSensor.DAQModule;
        this.pathToPyFile = physSensor.pathToPyFile;
        this.measurementUnitEqualsPhysicalUnit = physSensor.measurementUnitEqualsPhysicalUnit;
        this.isGeneric = physSensor.isGeneric;
    }

    public String getDAQModule() {
        return DAQModule;
    }

    public void setDAQModule(String dAQModule) {
        DAQModule = dAQModule;
    }

    public String getPathToPyFile() {
        return pathToPyFile;
    }

    public void setPathToPyFile(String pathToPyFile) {
        this.pathToPyFile = pathToPyFile;
    }
}
