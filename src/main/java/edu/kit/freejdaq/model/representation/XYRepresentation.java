package edu.kit.freejdaq.model.representation;

/**
 * This class represents the XY representation building block.
 *
 */
public class XYRepresentation extends Representation {

    /**
     * Adds no state and behaves exactly like the base Representation.
     */
    public XYRepresentation(String initId) {
        super(initId);
    }

    public XYRepresentation(XYRepresentation repres) {
        super(repres);
    }

}
