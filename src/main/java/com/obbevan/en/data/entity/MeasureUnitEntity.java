/*
 * Static helpers turn an int unit code into a label. Codes 0 and 1 each map to one label and any
 * other code maps to an empty string; the instance field is never read by these helpers.
 */
package com.obbevan.en.data.entity;

import android.content.Context;

import com.obbevan.en.R;

public class MeasureUnitEntity {
    private int measureUnit;

    public MeasureUnitEntity(int measureUnit) {
        this.measureUnit = measureUnit;
    }

    /**
     * Reads the Context only for code 0, so a null Context throws for 0 but not for 1.
     */
    public static String getMeasurement(Context context, int measureUnit) {
        return measureUnit == 0 ? context.getString(R.string.metric) :
                measureUnit == 1 ? "US (lbs, ft in)" : "";
    }

    public static String getUnitName(int measureUnit) {
        return measureUnit == 0 ? "mmol/L" : measureUnit == 1 ? "mg/dL" : "";
    }

    public static String getUricAcidUnitName(int measureUnit) {
        return measureUnit == 0 ? "μmol/L" : measureUnit == 1 ? "mg/dL" : "";
    }

    public int getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(int measureUnit) {
        this.measureUnit = measureUnit;
    }
}
