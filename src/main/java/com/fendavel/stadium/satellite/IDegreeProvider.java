package com.fendavel.stadium.satellite;

public interface IDegreeProvider {

    /**
     * Returns one float per value for the given year and day; the day may be fractional.
     */
    public abstract float[] getDegrees(int year, float day);
}
