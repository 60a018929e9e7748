package com.fendavel.stadium.satellite;

public interface IDegreeProvider {

    /**
     * Returns one angle in degrees for each of the count items, spread across totalDegrees.
     */
    public abstract float[] getDegrees(int count, float totalDegrees);
}
