/*
 * Pairs a unit string, given to the only constructor, with a check flag that starts false; both
 * are public fields with matching accessors.
 */
package com.obbevan.en.data.entity;

public class ChooseEntity {
    public String unit;
    public boolean check=false;

    public ChooseEntity(String unit){
        this.unit=unit;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
