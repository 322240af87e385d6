/*
 * Holds one band from lower to upper, tagged with a level number; the constructor takes lower
 * first, then upper.
 */
package app.chart;

public class ThresholdRange {
    public float upper;
    public float lower;
    public int level;

    public ThresholdRange(float lower, float upper, int level) {
        this.upper = upper;
        this.lower = lower;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public float getUpper() {
        return upper;
    }

    public float getLower() {
        return lower;
    }
}
