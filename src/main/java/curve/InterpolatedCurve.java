/*
 * Holds a piecewise-linear function given by sample points kept sorted by position, and answers
 * its running integral. addPoint inserts a point in position order and rebuilds offsets, the
 * cumulative trapezoid area up to each point. integralAt combines those sums with the exact area
 * of the partial segment containing x. offsets stays null until the first addPoint.
 */
package curve;

import java.util.Arrays;

public class InterpolatedCurve {
    public double[] offsets;
    public int size;
    public float[] period = new float[0];
    public double[] positions = new double[0];

    public void addPoint(double position, float value) {
        int size = period.length + 1;
        // binarySearch returns the index of an equal position or -(insertion point)-1, and both
        // become the new point's slot. A duplicate position is therefore inserted before the
        // existing one rather than replacing it.
        int found = Arrays.binarySearch(this.positions, position);
        if (found < 0) {
            found = -found - 1;
        }
        positions = Arrays.copyOf(positions, size);
        period = Arrays.copyOf(period, size);
        offsets = new double[size];
        // The arrays were just grown by one, so shifting the entries from found onward one step
        // right opens the slot. For example, inserting 0.5 into positions {0, 1} gives found 1 and
        // moves 1 to index 2.
        System.arraycopy(positions, found, positions, found + 1, size - found - 1);
        System.arraycopy(period, found, period, found + 1, size - found - 1);
        positions[found] = position;
        period[found] = value;
        // Each offsets[i] adds the trapezoid between points i-1 and i, width times mean value. For
        // example, positions {0, 1} with values {2, 4} give offsets {0, 3}.
        for (int i = 1; i < size; i++) {
            offsets[i] = offsets[i - 1] + (positions[i] - positions[i - 1]) * (period[i - 1] + period[i]) / 2;
        }
    }

    // Integral of the piecewise-linear period up to x, with x clamped to [0, 1].
    public double integralAt(double x) {
        double y = 0;
        if (x < 0) {
            x = 0;
        } else if (x > 1) {
            x = 1;
        }
        int insert = Arrays.binarySearch(this.positions, x);
        // An exact hit above index 0 returns the stored sum; index 0 means x equals the first
        // position, where the integral is 0.
        if (insert > 0) {
            y = offsets[insert];
        } else if (insert == 0) {
            y = 0;
        } else {
            insert = -insert - 1;
            // Otherwise x lies inside segment insert-1..insert. The line there is ncurve1 +
            // slope*t, which integrates exactly from positions[insert-1] to x. With positions {0,
            // 1}, values {2, 4} and x 0.5: slope is 2, ncurve1 is 2, and y = 0 + 2*0.5 + 1*0.25 =
            // 1.25.
            double npos = positions[insert] - positions[insert - 1];
            double nval = period[insert] - period[insert - 1];
            double nslope = nval / npos;
            double ncurve0 = offsets[insert - 1];
            double ncurve1 = (period[insert - 1] - positions[insert - 1] * nslope);
            double ncurve2 = nslope;
            double delta = x - positions[insert - 1];
            y = ncurve0 + ncurve1 * delta + ncurve2 / 2 * (x * x - positions[insert - 1] * positions[insert - 1]);
        }
        return y;
    }

    @Override
    public String toString() {
        return "pos =" + Arrays.toString(positions) + " period=" + Arrays.toString(period);
    }
}
