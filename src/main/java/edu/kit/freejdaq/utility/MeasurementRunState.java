/*
 * Possible states of a measurement run: initial, running or paused.
 */
package edu.kit.freejdaq.utility;

public enum MeasurementRunState {
    INITIAL,
    RUNNING,
    PAUSED;
}
