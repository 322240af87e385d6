/*
 * Models one day of a health log. The outer object carries the date, unit settings and a list of
 * groups, and each group bundles the readings and entries logged at one time. Every class is
 * Serializable and each nested class is static, so a whole day with its groups and beans can be
 * written and read by Java serialization, and a nested bean can be created without an enclosing
 * instance. Data enters only through setters, since no constructor takes arguments. The transient
 * adapter slot lets a caller attach a BaseAdapter to a day without it being serialized.
 */
package com.obbevan.en.data.entity;

import lib.base.core.adapter.BaseAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * Unset fields keep Java defaults: null for the strings and the groups list, 0 for the two int
 * unit fields.
 */
public class LogBookEntity implements Serializable {
    private String date;
    /**
     * Primitive int, so a missing unit reads as 0 and cannot be told apart from an explicit 0;
     * GroupsBean uses Integer for the same fields to keep that difference.
     */
    private int measureUnit;
    private int uaMeasureUnit;
    /**
     * Free text kept beside the two numeric unit fields; nothing in this class keeps the three
     * consistent.
     */
    private String unitsOfMeasurement;
    /**
     * Java serialization writes this list and every element, so GroupsBean and all its nested
     * beans must stay Serializable, and the list itself must be a serializable implementation such
     * as ArrayList.
     */
    private List<GroupsBean> groups;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(int measureUnit) {
        this.measureUnit = measureUnit;
    }

    public int getUaMeasureUnit() {
        return uaMeasureUnit;
    }

    public void setUaMeasureUnit(int uaMeasureUnit) {
        this.uaMeasureUnit = uaMeasureUnit;
    }

    public String getUnitsOfMeasurement() {
        return unitsOfMeasurement;
    }

    public void setUnitsOfMeasurement(String unitsOfMeasurement) {
        this.unitsOfMeasurement = unitsOfMeasurement;
    }

    /**
     * Returns the stored reference, so a caller's changes to the list show up in this entity; null
     * until set.
     */
    public List<GroupsBean> getGroups() {
        return groups;
    }

    /**
     * Stores the passed reference without copying, so later changes to that list are seen here.
     */
    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    /**
     * Marked transient, so Java serialization skips it: after a write and read it is null and must
     * be attached again. It is public with no setter, so callers assign it directly.
     */
    public transient BaseAdapter adapter;

    /**
     * Returns whatever was assigned to the public field, or null if nothing was.
     */
    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * One time slot within the day. It can hold a glucose, ketone and uric acid reading, food and
     * medication both as lists and as single entries, a sport entry, a weight and per-group unit
     * fields; any of them is null when not set.
     */
    public static class GroupsBean implements Serializable {
        private String time;
        /**
         * Primitive boolean, so it is false unless set; the class attaches no behavior to it.
         */
        private boolean combination;
        private GlucoseBean glucose;
        private KetonesBean ket;
        private UricAcidBean ua;
        /**
         * List and single forms of food and medicine sit side by side; nothing here links foods to
         * food or meds to med, so a caller has to know which one is filled.
         */
        private List<FoodsBean> foods;
        private List<MedsBean> meds;
        private FoodsBean food;
        private MedsBean med;
        private SportBean sport;
        private WeightsBean weight;
        /**
         * Boxed Integer, unlike the int on LogBookEntity, so null can mean the group has no unit
         * of its own.
         */
        private Integer measureUnit;
        private Integer uaMeasureUnit;
        private String unitsOfMeasurement;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isCombination() {
            return combination;
        }

        public void setCombination(boolean combination) {
            this.combination = combination;
        }

        public GlucoseBean getGlucose() {
            return glucose;
        }

        public void setGlucose(GlucoseBean glucose) {
            this.glucose = glucose;
        }

        public KetonesBean getKet() {
            return ket;
        }

        public void setKet(KetonesBean ket) {
            this.ket = ket;
        }

        public UricAcidBean getUa() {
            return ua;
        }

        public void setUa(UricAcidBean ua) {
            this.ua = ua;
        }

        public List<FoodsBean> getFoods() {
            return foods;
        }

        public void setFoods(List<FoodsBean> foods) {
            this.foods = foods;
        }

        public List<MedsBean> getMeds() {
            return meds;
        }

        public void setMeds(List<MedsBean> meds) {
            this.meds = meds;
        }

        public FoodsBean getFood() {
            return food;
        }

        public void setFood(FoodsBean food) {
            this.food = food;
        }

        public MedsBean getMed() {
            return med;
        }

        public void setMed(MedsBean med) {
            this.med = med;
        }

        public SportBean getSport() {
            return sport;
        }

        public void setSport(SportBean sport) {
            this.sport = sport;
        }

        public WeightsBean getWeight() {
            return weight;
        }

        public void setWeight(WeightsBean weight) {
            this.weight = weight;
        }

        /**
         * May return null; assigning the result straight to an int, as in int u =
         * group.getMeasureUnit(), throws NullPointerException when it is unset.
         */
        public Integer getMeasureUnit() {
            return measureUnit;
        }

        public void setMeasureUnit(Integer measureUnit) {
            this.measureUnit = measureUnit;
        }

        /**
         * Same null rule as getMeasureUnit: check for null before unboxing.
         */
        public Integer getUaMeasureUnit() {
            return uaMeasureUnit;
        }

        public void setUaMeasureUnit(Integer uaMeasureUnit) {
            this.uaMeasureUnit = uaMeasureUnit;
        }

        public String getUnitsOfMeasurement() {
            return unitsOfMeasurement;
        }

        public void setUnitsOfMeasurement(String unitsOfMeasurement) {
            this.unitsOfMeasurement = unitsOfMeasurement;
        }

        /**
         * A glucose reading. It has the five fields of KetonesBean and UricAcidBean plus timeType;
         * the three are separate types, so one cannot be stored in another's slot.
         */
        public static class GlucoseBean implements Serializable {
            private int id;
            /**
             * A float keeps about seven significant digits, so 5.6 is stored as roughly 5.5999999;
             * round before display or equality checks.
             */
            private float value;
            /**
             * Int code with no meaning defined in this class; 0 until set.
             */
            private int level;
            private int measureType;
            /**
             * Kept as a string; nothing here parses it or checks its format.
             */
            private String measureTime;
            /**
             * Extra int only glucose carries; 0 until set.
             */
            private int timeType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public float getValue() {
                return value;
            }

            public void setValue(float value) {
                this.value = value;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getMeasureType() {
                return measureType;
            }

            public void setMeasureType(int measureType) {
                this.measureType = measureType;
            }

            public String getMeasureTime() {
                return measureTime;
            }

            public void setMeasureTime(String measureTime) {
                this.measureTime = measureTime;
            }

            public int getTimeType() {
                return timeType;
            }

            public void setTimeType(int timeType) {
                this.timeType = timeType;
            }

        }

        /**
         * A ketone reading with the same five fields as UricAcidBean, kept as its own type for the
         * GroupsBean.ket slot.
         */
        public static class KetonesBean implements Serializable {
            private int id;
            /**
             * Same float precision limits as the glucose value.
             */
            private float value;
            private int level;
            private int measureType;
            private String measureTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public float getValue() {
                return value;
            }

            public void setValue(float value) {
                this.value = value;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getMeasureType() {
                return measureType;
            }

            public void setMeasureType(int measureType) {
                this.measureType = measureType;
            }

            public String getMeasureTime() {
                return measureTime;
            }

            public void setMeasureTime(String measureTime) {
                this.measureTime = measureTime;
            }

        }

        /**
         * A uric acid reading stored in GroupsBean.ua, with the same fields as KetonesBean.
         */
        public static class UricAcidBean implements Serializable {
            private int id;
            private float value;
            private int level;
            private int measureType;
            private String measureTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public float getValue() {
                return value;
            }

            public void setValue(float value) {
                this.value = value;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getMeasureType() {
                return measureType;
            }

            public void setMeasureType(int measureType) {
                this.measureType = measureType;
            }

            public String getMeasureTime() {
                return measureTime;
            }

            public void setMeasureTime(String measureTime) {
                this.measureTime = measureTime;
            }

        }

        /**
         * A food entry, used both as an element of GroupsBean.foods and as the single
         * GroupsBean.food.
         */
        public static class FoodsBean implements Serializable {
            private int id;
            /**
             * Calories are an int while the three macronutrients are floats, so 12.5 g of carbs
             * keeps its fraction but calories cannot.
             */
            private int calories;
            private float carbs;
            private float proteins;
            private float fats;
            private String description;
            /**
             * createTime and measureTime are separate strings; nothing here parses, orders or
             * compares them.
             */
            private String createTime;
            private String measureTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCalories() {
                return calories;
            }

            public void setCalories(int calories) {
                this.calories = calories;
            }

            public float getCarbs() {
                return carbs;
            }

            public void setCarbs(float carbs) {
                this.carbs = carbs;
            }

            public float getProteins() {
                return proteins;
            }

            public void setProteins(float proteins) {
                this.proteins = proteins;
            }

            public float getFats() {
                return fats;
            }

            public void setFats(float fats) {
                this.fats = fats;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getMeasureTime() {
                return measureTime;
            }

            public void setMeasureTime(String measureTime) {
                this.measureTime = measureTime;
            }

        }

        /**
         * A medication entry, used both as an element of GroupsBean.meds and as the single
         * GroupsBean.med.
         */
        public static class MedsBean implements Serializable {
            private int id;
            private String createTime;
            /**
             * A float dose holds 0.5 exactly, but 0.1 only approximately.
             */
            private float dose;
            private String measureTime;
            private String medicine;
            /**
             * Int category with no meaning defined in this class; 0 until set.
             */
            private int type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public float getDose() {
                return dose;
            }

            public void setDose(float dose) {
                this.dose = dose;
            }

            public String getMeasureTime() {
                return measureTime;
            }

            public void setMeasureTime(String measureTime) {
                this.measureTime = measureTime;
            }

            public String getMedicine() {
                return medicine;
            }

            public void setMedicine(String medicine) {
                this.medicine = medicine;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

        }

        /**
         * An exercise entry held in GroupsBean.sport; a group has room for only one.
         */
        public static class SportBean implements Serializable {
            private int id;
            private String createTime;
            private String description;
            /**
             * Whole numbers only; the unit is not stated in this class.
             */
            private int duration;
            private String measureTime;
            /**
             * Int level with no range check here.
             */
            private int strength;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getMeasureTime() {
                return measureTime;
            }

            public void setMeasureTime(String measureTime) {
                this.measureTime = measureTime;
            }

            public int getStrength() {
                return strength;
            }

            public void setStrength(int strength) {
                this.strength = strength;
            }

        }

        /**
         * A weight entry held in GroupsBean.weight; the value is a float with the same rounding
         * limits as the readings.
         */
        public static class WeightsBean implements Serializable {
            private int id;
            private String createTime;
            private String measureTime;
            private float value;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getMeasureTime() {
                return measureTime;
            }

            public void setMeasureTime(String measureTime) {
                this.measureTime = measureTime;
            }

            public float getValue() {
                return value;
            }

            public void setValue(float value) {
                this.value = value;
            }

        }
    }
}
