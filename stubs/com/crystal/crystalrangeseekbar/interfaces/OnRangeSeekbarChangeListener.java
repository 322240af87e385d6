// Stand-in for CrystalRangeSeekbar 1.1.3 (not on Maven Central): told the selected range whenever it changes.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
