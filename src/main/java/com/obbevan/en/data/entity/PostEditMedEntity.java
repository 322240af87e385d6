/*
 * Has the same fields as PostAddMedEntity plus an int id. The constructor fills all five fields,
 * and every field has a setter, including dose.
 */
package com.obbevan.en.data.entity;

public class PostEditMedEntity {
    private int id;
    private float dose;
    private String medicine;
    private int type;
    private String measureTime;

    /**
     * id comes first and the rest follow PostAddMedEntity's order of dose, medicine, type,
     * measureTime, so the same argument list can be reused by putting the id in front.
     */
    public PostEditMedEntity(int id, float dose, String medicine, int type, String measureTime) {
        this.id = id;
        this.dose = dose;
        this.medicine = medicine;
        this.type = type;
        this.measureTime = measureTime;
    }

    public float getDose() {
        return dose;
    }

    public int getId() {
        return id;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public String getMedicine() {
        return medicine;
    }

    public int getType() {
        return type;
    }

    public void setDose(float dose) {
        this.dose = dose;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }

    public void setType(int type) {
        this.type = type;
    }
}
