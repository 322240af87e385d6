/*
 * Groups one combined health record: a glucose reading, a BloodKetonesBean, a UricAcidBean, and
 * lists of medications and foods. Each part is a nested static bean holding only its own values,
 * and the outer class just holds references to them through getters and setters. There is no
 * constructor for the outer class, so a caller builds the beans first and attaches each one with
 * its setter. Nothing checks that the parts agree on time or unit.
 */
package com.obbevan.en.data.entity;

import java.util.List;

/**
 * 描述 上传血糖实体类
 */
public class PostGlucoEntity {

    /**
     * None of the five parts has a default value, so any part that is never set stays null and its
     * getter returns null.
     */
    private BloodKetonesBean ket;
    private UricAcidBean ua;
    private GlucoseBean glucose;
    /**
     * setMeds and setFoods store the list reference itself, so later changes the caller makes to
     * that list are visible through this object.
     */
    private List<MedsBean> meds;
    private List<FoodsBean> foods;

    public List<FoodsBean> getFoods() {
        return foods;
    }

    public GlucoseBean getGlucose() {
        return glucose;
    }

    public BloodKetonesBean getKet() {
        return ket;
    }

    public List<MedsBean> getMeds() {
        return meds;
    }

    public UricAcidBean getUa() {
        return ua;
    }

    public void setFoods(List<FoodsBean> foods) {
        this.foods = foods;
    }

    public void setGlucose(GlucoseBean glucose) {
        this.glucose = glucose;
    }

    public void setKet(BloodKetonesBean ket) {
        this.ket = ket;
    }

    public void setMeds(List<MedsBean> meds) {
        this.meds = meds;
    }

    public void setUa(UricAcidBean ua) {
        this.ua = ua;
    }

    /**
     * A single timestamped float reading with no unit field, unlike UricAcidBean and GlucoseBean,
     * which also carry an int measureUnit.
     */
    public static class BloodKetonesBean {

        private String measureTime;
        private float value;


        public BloodKetonesBean(String measureTime, float value) {
            this.measureTime = measureTime;
            this.value = value;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public float getValue() {
            return value;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    /**
     * Holds a float reading with an int unit code and a time string; the unit code is stored as
     * given and never checked against a fixed set.
     */
    public static class UricAcidBean {

        private String measureTime;
        private float value;
        private int measureUnit;

        public UricAcidBean(String measureTime, float value, int measureUnit) {
            this.measureTime = measureTime;
            this.value = value;
            this.measureUnit = measureUnit;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public int getMeasureUnit() {
            return measureUnit;
        }

        public float getValue() {
            return value;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public void setMeasureUnit(int measureUnit) {
            this.measureUnit = measureUnit;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    /**
     * The constructor order differs from the other beans here: value comes first and measureTime
     * last. For example, new GlucoseBean(5.6f, 1, 2, t) sets value 5.6, measureUnit 1, timeType 2
     * and measureTime t.
     */
    public static class GlucoseBean {

        private float value;
        private int measureUnit;
        /**
         * timeType is an int code stored unchanged; nothing in this class limits which values are
         * allowed.
         */
        private int timeType;
        private String measureTime;

        public GlucoseBean(float value, int measureUnit, int timeType, String measureTime) {
            this.value = value;
            this.measureUnit = measureUnit;
            this.timeType = timeType;
            this.measureTime = measureTime;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public int getMeasureUnit() {
            return measureUnit;
        }

        public int getTimeType() {
            return timeType;
        }

        public float getValue() {
            return value;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public void setMeasureUnit(int measureUnit) {
            this.measureUnit = measureUnit;
        }

        public void setTimeType(int timeType) {
            this.timeType = timeType;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    /**
     * One medication entry: dose is a float and type is an int code, both stored unchanged, with
     * the medicine held as a String.
     */
    public static class MedsBean {

        private float dose;
        private String medicine;
        private int type;


        public MedsBean(float dose, String medicine, int type) {
            this.dose = dose;
            this.medicine = medicine;
            this.type = type;
        }

        public float getDose() {
            return dose;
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

        public void setMedicine(String medicine) {
            this.medicine = medicine;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Has the same nutrition fields as PostFoodEntity but no measureTime, so a food inside this
     * record carries no time of its own.
     */
    public static class FoodsBean {

        // 食物名
        private String description;
        // 热量
        private int calories;
        // 碳水
        private int carbs;
        // 蛋白质
        private int proteins;
        // 脂肪
        private int fats;


        /**
         * As in PostFoodEntity, all nutrition amounts are whole numbers; zero or negative values
         * are accepted without checks.
         */
        public FoodsBean(String description, int calories, int carbs, int proteins, int fats) {
            this.description = description;
            this.calories = calories;
            this.carbs = carbs;
            this.proteins = proteins;
            this.fats = fats;
        }

        public int getCalories() {
            return calories;
        }

        public int getCarbs() {
            return carbs;
        }

        public String getDescription() {
            return description;
        }

        public int getFats() {
            return fats;
        }

        public int getProteins() {
            return proteins;
        }

        public void setCalories(int calories) {
            this.calories = calories;
        }

        public void setCarbs(int carbs) {
            this.carbs = carbs;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFats(int fats) {
            this.fats = fats;
        }

        public void setProteins(int proteins) {
            this.proteins = proteins;
        }
    }
}
