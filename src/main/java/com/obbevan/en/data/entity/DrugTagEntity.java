/*
 * Holds one medicine entry: an id, a float dose, an int type code, a user id and a name, all
 * stored as given.
 */
package com.obbevan.en.data.entity;

public class DrugTagEntity {

    private int id;
    private float dose;
    private int type;
    private int userId;
    private String medicine;

    /**
     * A public flag that starts false and can be written directly or through setChecked; the class
     * never changes it on its own, so it stays as last set.
     */
    public boolean checked=false;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getId() {
        return id;
    }


    public float getDose() {
        return dose;
    }


    public int getType() {
        return type;
    }


    public int getUserId() {
        return userId;
    }


    public String getMedicine() {
        return medicine;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDose(float dose) {
        this.dose = dose;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }
}
