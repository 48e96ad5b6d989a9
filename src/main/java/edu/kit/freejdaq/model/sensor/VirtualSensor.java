/*
 * Sensor subtype that adds no state or behaviour; both constructors defer to Sensor.
 */
package edu.kit.freejdaq.model.sensor;

public class VirtualSensor extends Sensor {

    public VirtualSensor(String initId) {
        super(initId);
    }

    public VirtualSensor(VirtualSensor virtSensor) {
        super(virtSensor);
    }

}
