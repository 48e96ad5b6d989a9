package edu.kit.freejdaq.model.igui;

/**
 * Single callback for refreshing the configuration; implementers decide what updating involves.
 */
public interface UpdateInterface {
    /**
     * Update the configuration.
     */
    public void updateConfig();
}
