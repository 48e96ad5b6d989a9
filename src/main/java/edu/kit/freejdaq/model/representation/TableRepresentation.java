/*
 * Table representation block that adds a photo, a unit list and a scale to a representation; a new
 * block starts with no photo or units and a scale of zero.
 */
package edu.kit.freejdaq.model.representation;

import java.util.ArrayList;

/**
 * This class represents the table representation building block.
 *
 */
public class TableRepresentation extends Representation {

	private String photo;

	private ArrayList<String> units;

	private int scale;

	public TableRepresentation(String initId) {
		super(initId);
	}

	public TableRepresentation(TableRepresentation repres) {
		super(repres);
		this.photo = repres.photo;
		// The copy shares the source's units list, so changes made through that list show in both
		// blocks.
		this.units = repres.units;
		this.scale = repres.scale;
	}

	public ArrayList<String> getUnits() {
		return units;
	}

	public void setUnits(ArrayList<String> units) {
		this.units = units;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

}
