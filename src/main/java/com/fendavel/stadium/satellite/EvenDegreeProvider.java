package com.fendavel.stadium.satellite;

/**
 * Spreads the items evenly over the total spacing degree, the first at 0 and the last at the
 * total; a single item sits in the middle. Takes the number of items and the total degree.
 */
public class EvenDegreeProvider implements IDegreeProvider {

	@Override
	public float[] getDegrees(int count, float totalDegrees) {
		float[] degrees = new float[count];
		// With a count of 1, the loop below would compute 0/0 and return NaN. A count of 0 returns
		// an empty array.
		if (count == 1) {
			degrees[0] = totalDegrees / 2;
			return degrees;
		}
		for (int i = 0; i < count; i++) {
			// For example, 4 items over 90 degrees sit at 0, 30, 60 and 90.
			degrees[i] = i * totalDegrees / (count - 1);
		}
		return degrees;
	}
}
