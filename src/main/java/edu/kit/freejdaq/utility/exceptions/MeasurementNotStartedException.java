/*
 * Checked exception that only passes a caller-supplied message to its superclass.
 */
package edu.kit.freejdaq.utility.exceptions;

public class MeasurementNotStartedException extends Exception {

    private static final long serialVersionUID = 9097045368808237069L;

    public MeasurementNotStartedException(String message) {
        super(message);
    }
}
