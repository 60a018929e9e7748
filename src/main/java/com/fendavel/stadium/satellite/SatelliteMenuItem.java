package com.fendavel.stadium.satellite;

/**
 * One item of the satellite menu: the id reported when it is tapped and its image.
 */
public class SatelliteMenuItem {

	private final int id;
	private final int drawable;

	public SatelliteMenuItem(int id, int drawable) {
		this.id = id;
		this.drawable = drawable;
	}

	public int getId() {
		return id;
	}

	public int getDrawable() {
		return drawable;
	}
}
