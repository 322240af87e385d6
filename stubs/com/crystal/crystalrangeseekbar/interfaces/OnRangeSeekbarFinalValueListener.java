// Stand-in for CrystalRangeSeekbar 1.1.3 (not on Maven Central): told the selected range when a thumb is let go.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
