/*
 * Gathers one FoodBean, GlobalParameteBean, GlucoseBean, BloodKetoneBean, MedBean, SportBean,
 * UricAcidBean and WeightBean, plus a list of GlucosesBean, into a single object. Its accessors
 * only store and return values, with no checks and nothing derived. Each nested bean is a static
 * class with its own constructors, so callers build the beans first and then hand them to the
 * setters. Any field that is never set reads as null for objects and zero for numbers, both here
 * and inside the beans.
 */
package com.obbevan.en.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * This holder is not itself Serializable, although most of its nested beans are, so code that
 * needs a Serializable value has to pass the nested beans rather than this holder. The comment
 * below shows a sample value for each field; those are not defaults that the code applies.
 */
public class MainDataEntity {
    /**
     * food : {"calories":100,"carbs":30,"createTime":"string","description":"string","fats":20,"id":0,"measureTime":"string","proteins":40}
     * globalParamete : {"gender":0,"maxValue":100,"measureUnit":0,"targetMaxValue":50,"targetMinValue":10,"uaMeasureUnit":0,"unitsOfMeasurement":"string"}
     * glucose : {"id":0,"level":0,"measureTime":"string","measureType":0,"measureUnit":0,"timeType":0,"type":0,"uaMeasureUnit":0,"value":0}
     * glucoses : [{"id":0,"level":0,"measureTime":"string","measureType":0,"timeType":0,"value":0}]
     * ket : {"id":0,"level":0,"measureTime":"string","measureType":0,"value":0}
     * med : {"createTime":"string","dose":0,"id":0,"measureTime":"string","medicine":"string","type":0}
     * sport : {"createTime":"string","description":"string","duration":0,"id":0,"measureTime":"string","strength":0}
     * ua : {"id":0,"level":0,"measureTime":"string","measureType":0,"value":0}
     * weight : {"createTime":"string","id":0,"measureTime":"string","value":0}
     */

    private FoodBean food;
    /**
     * Its unit codes are boxed Integer values, so a bean built with null codes keeps those nulls
     * and hands them to whoever calls getGlobalParamete.
     */
    private GlobalParameteBean globalParamete;
    private GlucoseBean glucose;
    /**
     * Elements are GlucosesBean, whose value is a double, unlike the float value of GlucoseBean.
     * Moving a reading from GlucoseBean to GlucosesBean widens it exactly, while going the other
     * way needs a cast that may round.
     */
    private List<GlucosesBean> glucoses;
    /**
     * Typed BloodKetoneBean; the accessors keep the field name, as getKet and setKet.
     */
    private BloodKetoneBean ket;
    private MedBean med;
    private SportBean sport;
    /**
     * Typed UricAcidBean; the accessors keep the field name, as getUa and setUa.
     */
    private UricAcidBean ua;
    private WeightBean weight;

    public FoodBean getFood() {
        return food;
    }

    public GlobalParameteBean getGlobalParamete() {
        return globalParamete;
    }

    public GlucoseBean getGlucose() {
        return glucose;
    }

    /**
     * Returns the stored list itself, not a copy, or null if setGlucoses never ran, so changes a
     * caller makes to the result change this entity too.
     */
    public List<GlucosesBean> getGlucoses() {
        return glucoses;
    }

    public BloodKetoneBean getKet() {
        return ket;
    }

    public MedBean getMed() {
        return med;
    }

    public SportBean getSport() {
        return sport;
    }

    public UricAcidBean getUa() {
        return ua;
    }

    public WeightBean getWeight() {
        return weight;
    }

    public void setFood(FoodBean food) {
        this.food = food;
    }

    public void setGlobalParamete(GlobalParameteBean globalParamete) {
        this.globalParamete = globalParamete;
    }

    public void setGlucose(GlucoseBean glucose) {
        this.glucose = glucose;
    }

    /**
     * Keeps the caller's list object, so later edits to that list show through getGlucoses;
     * passing null makes getGlucoses return null.
     */
    public void setGlucoses(List<GlucosesBean> glucoses) {
        this.glucoses = glucoses;
    }

    public void setKet(BloodKetoneBean ket) {
        this.ket = ket;
    }

    public void setMed(MedBean med) {
        this.med = med;
    }

    public void setSport(SportBean sport) {
        this.sport = sport;
    }

    public void setUa(UricAcidBean ua) {
        this.ua = ua;
    }

    public void setWeight(WeightBean weight) {
        this.weight = weight;
    }

    /**
     * Has three constructors and no no-arg one, so Java code must pick one of them. The four- and
     * five-argument forms leave createTime and measureTime null and id 0, and no constructor sets
     * userId.
     */
    public static class FoodBean implements Serializable {
        /**
         * calories : 100
         * carbs : 30
         * createTime : string
         * description : string
         * fats : 20
         * id : 0
         * measureTime : string
         * proteins : 40
         */

        private int calories;
        private float carbs;
        private String createTime;
        private String description;
        private float fats;
        private int id;
        private String measureTime;
        private float proteins;
        /**
         * Not part of the sample list above and filled only by setUserId; otherwise it stays 0.
         */
        private int userId;

        /**
         * Sets only the four amounts. calories is an int, so a fractional count must be rounded by
         * the caller. carbs, fats and proteins are all floats, so a swapped order still compiles:
         * FoodBean(100, 20f, 30f, 40f) stores carbs 20, fats 30 and proteins 40.
         */
        public FoodBean(int calories, float carbs, float fats, float proteins) {
            this.calories = calories;
            this.carbs = carbs;
            this.fats = fats;
            this.proteins = proteins;
        }

        /**
         * Like the four-argument form, but with description placed between carbs and fats, which
         * splits the float arguments around the String.
         */
        public FoodBean(int calories, float carbs, String description, float fats, float proteins) {
            this.calories = calories;
            this.carbs = carbs;
            this.description = description;
            this.fats = fats;
            this.proteins = proteins;
        }

        /**
         * Fills every field except userId, with parameters in the alphabetical order of the sample
         * list: calories, carbs, createTime, description, fats, id, measureTime, proteins.
         */
        public FoodBean(int calories, float carbs, String createTime, String description, float fats, int id, String measureTime, float proteins) {
            this.calories = calories;
            this.carbs = carbs;
            this.createTime = createTime;
            this.description = description;
            this.fats = fats;
            this.id = id;
            this.measureTime = measureTime;
            this.proteins = proteins;
        }

        public int getCalories() {
            return calories;
        }

        public float getCarbs() {
            return carbs;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public float getFats() {
            return fats;
        }

        public int getId() {
            return id;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public float getProteins() {
            return proteins;
        }

        public int getUserId() {
            return userId;
        }

        public void setCalories(int calories) {
            this.calories = calories;
        }

        public void setCarbs(float carbs) {
            this.carbs = carbs;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFats(float fats) {
            this.fats = fats;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public void setProteins(float proteins) {
            this.proteins = proteins;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Its one constructor takes six values and skips maxValue, which stays 0 until setMaxValue
     * runs; there is no no-arg constructor.
     */
    public static class GlobalParameteBean implements Serializable {
        /**
         * gender : 0
         * maxValue : 100
         * measureUnit : 0
         * targetMaxValue : 50
         * targetMinValue : 10
         * uaMeasureUnit : 0
         * unitsOfMeasurement : string
         */

        private float maxValue;
        /**
         * measureUnit and uaMeasureUnit are boxed Integer values. The constructor accepts null,
         * but the setters take an int, so once a setter has run the field can no longer be null.
         */
        private Integer measureUnit;
        private Integer uaMeasureUnit;
        private int gender;
        private float targetMaxValue;
        private float targetMinValue;
        private String unitsOfMeasurement;

        /**
         * targetMaxValue comes before targetMinValue here, and nothing checks their order, so
         * passing 10f then 50f stores a maximum of 10 and a minimum of 50 as given.
         */
        public GlobalParameteBean(Integer measureUnit, Integer uaMeasureUnit, int gender, float targetMaxValue, float targetMinValue, String unitsOfMeasurement) {
            this.measureUnit = measureUnit;
            this.uaMeasureUnit = uaMeasureUnit;
            this.gender = gender;
            this.targetMaxValue = targetMaxValue;
            this.targetMinValue = targetMinValue;
            this.unitsOfMeasurement = unitsOfMeasurement;
        }

        public int getGender() {
            return gender;
        }

        public float getMaxValue() {
            return maxValue;
        }

        /**
         * Returns the boxed value, and assigning a null result to an int throws
         * NullPointerException on unboxing; getUaMeasureUnit behaves the same way.
         */
        public Integer getMeasureUnit() {
            return measureUnit;
        }

        public float getTargetMaxValue() {
            return targetMaxValue;
        }

        public float getTargetMinValue() {
            return targetMinValue;
        }

        public Integer getUaMeasureUnit() {
            return uaMeasureUnit;
        }

        public String getUnitsOfMeasurement() {
            return unitsOfMeasurement;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setMaxValue(float maxValue) {
            this.maxValue = maxValue;
        }

        public void setMeasureUnit(int measureUnit) {
            this.measureUnit = measureUnit;
        }

        public void setTargetMaxValue(float targetMaxValue) {
            this.targetMaxValue = targetMaxValue;
        }

        public void setTargetMinValue(float targetMinValue) {
            this.targetMinValue = targetMinValue;
        }

        public void setUaMeasureUnit(int uaMeasureUnit) {
            this.uaMeasureUnit = uaMeasureUnit;
        }

        public void setUnitsOfMeasurement(String unitsOfMeasurement) {
            this.unitsOfMeasurement = unitsOfMeasurement;
        }
    }

    /**
     * Unlike most nested beans it offers a no-arg constructor. A bean made that way holds null
     * measureTime, null measureUnit and null uaMeasureUnit, and 0 in every other field until the
     * setters run.
     */
    public static class GlucoseBean implements Serializable {
        /**
         * id : 0
         * level : 0
         * measureTime : string
         * measureType : 0
         * measureUnit : 0
         * timeType : 0
         * type : 0
         * uaMeasureUnit : 0
         * value : 0
         */

        private int id;
        private int level;
        private String measureTime;
        private int measureType;
        private Integer measureUnit;
        private int timeType;
        private int type;
        private Integer uaMeasureUnit;
        /**
         * A float reading; level beside it is a separate int that the setters never recompute from
         * it.
         */
        private float value;

        public GlucoseBean() {
        }

        /**
         * Parameter order differs from field order: value follows timeType, and measureUnit,
         * uaMeasureUnit and type come last. The two Integer parameters accept null, which the
         * getters then return unchanged.
         */
        public GlucoseBean(int id, int level, String measureTime, int measureType, int timeType, float value, Integer measureUnit, Integer uaMeasureUnit, int type) {
            this.id = id;
            this.level = level;
            this.measureTime = measureTime;
            this.measureType = measureType;
            this.timeType = timeType;
            this.value = value;
            this.measureUnit = measureUnit;
            this.uaMeasureUnit = uaMeasureUnit;
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public int getMeasureType() {
            return measureType;
        }

        public Integer getMeasureUnit() {
            return measureUnit;
        }

        public int getTimeType() {
            return timeType;
        }

        public int getType() {
            return type;
        }

        public Integer getUaMeasureUnit() {
            return uaMeasureUnit;
        }

        public float getValue() {
            return value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public void setMeasureType(int measureType) {
            this.measureType = measureType;
        }

        public void setMeasureUnit(int measureUnit) {
            this.measureUnit = measureUnit;
        }

        public void setTimeType(int timeType) {
            this.timeType = timeType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUaMeasureUnit(int uaMeasureUnit) {
            this.uaMeasureUnit = uaMeasureUnit;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    /**
     * A slimmer glucose record with no type or unit fields; it is the only nested bean that does
     * not implement Serializable.
     */
    public static class GlucosesBean {
        /**
         * id : 0
         * level : 0
         * measureTime : string
         * measureType : 0
         * timeType : 0
         * value : 0
         */

        private int id;
        private int level;
        private String measureTime;
        private int measureType;
        private int timeType;
        /**
         * Held as a double, so a float from GlucoseBean widens exactly: 5.6f arrives as
         * 5.599999904632568 rather than 5.6.
         */
        private double value;

        /**
         * Single constructor covering all six fields in declaration order; there is no no-arg
         * form.
         */
        public GlucosesBean(int id, int level, String measureTime, int measureType, int timeType, double value) {
            this.id = id;
            this.level = level;
            this.measureTime = measureTime;
            this.measureType = measureType;
            this.timeType = timeType;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public int getMeasureType() {
            return measureType;
        }

        public void setMeasureType(int measureType) {
            this.measureType = measureType;
        }

        public int getTimeType() {
            return timeType;
        }

        public void setTimeType(int timeType) {
            this.timeType = timeType;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    /**
     * Has the same five fields as UricAcidBean and, like it, no no-arg constructor. level and
     * value are stored independently, and nothing here derives one from the other.
     */
    public static class BloodKetoneBean implements Serializable {
        /**
         * id : 0
         * level : 0
         * measureTime : string
         * measureType : 0
         * value : 0
         */

        private int id;
        private int level;
        private String measureTime;
        private int measureType;
        private float value;

        /**
         * Parameters run id, value, level, measureType, measureTime, which is not the field order
         * above. level and measureType are both ints, so swapping them compiles.
         */
        public BloodKetoneBean(int id, float value, int level, int measureType, String measureTime) {
            this.id = id;
            this.value = value;
            this.level = level;
            this.measureType = measureType;
            this.measureTime = measureTime;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public int getMeasureType() {
            return measureType;
        }

        public float getValue() {
            return value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public void setMeasureType(int measureType) {
            this.measureType = measureType;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    /**
     * The three-argument constructor leaves createTime and measureTime null and id 0. Under either
     * constructor, userId is filled only by setUserId.
     */
    public static class MedBean implements Serializable {
        /**
         * createTime : string
         * dose : 0
         * id : 0
         * measureTime : string
         * medicine : string
         * type : 0
         */

        private String createTime;
        /**
         * A float, so fractional doses are kept; PostAddMedEntity and PostEditMedEntity also carry
         * it as a float.
         */
        private float dose;
        private int id;
        private String measureTime;
        private String medicine;
        private int type;
        private int userId;

        public MedBean(float dose, String medicine, int type) {
            this.dose = dose;
            this.medicine = medicine;
            this.type = type;
        }

        /**
         * Full form, with parameters in the alphabetical order of the sample list; userId is still
         * left 0.
         */
        public MedBean(String createTime, float dose, int id, String measureTime, String medicine, int type) {
            this.createTime = createTime;
            this.dose = dose;
            this.id = id;
            this.measureTime = measureTime;
            this.medicine = medicine;
            this.type = type;
        }

        public String getCreateTime() {
            return createTime;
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

        public int getUserId() {
            return userId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Two constructors that differ only by a leading createTime String. The five-argument one
     * leaves createTime null, and neither sets userId.
     */
    public static class SportBean implements Serializable {
        /**
         * createTime : string
         * description : string
         * duration : 0
         * id : 0
         * measureTime : string
         * strength : 0
         */

        private String createTime;
        private String description;
        /**
         * A whole-number int, so a fractional duration must be rounded before it reaches a
         * constructor.
         */
        private int duration;
        private int id;
        private String measureTime;
        private int strength;
        private int userId;

        /**
         * duration, id and strength are all ints, so a swapped order compiles silently; the order
         * is description, duration, id, measureTime, strength.
         */
        public SportBean(String description, int duration, int id, String measureTime, int strength) {
            this.description = description;
            this.duration = duration;
            this.id = id;
            this.measureTime = measureTime;
            this.strength = strength;
        }

        public SportBean(String createTime, String description, int duration, int id, String measureTime, int strength) {
            this.createTime = createTime;
            this.description = description;
            this.duration = duration;
            this.id = id;
            this.measureTime = measureTime;
            this.strength = strength;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public int getDuration() {
            return duration;
        }

        public int getId() {
            return id;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public int getStrength() {
            return strength;
        }

        public int getUserId() {
            return userId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public void setStrength(int strength) {
            this.strength = strength;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Same fields as BloodKetoneBean, but declared in constructor order: id, value, level,
     * measureType, measureTime. There is no no-arg constructor.
     */
    public static class UricAcidBean implements Serializable {
        /**
         * id : 0
         * level : 0
         * measureTime : string
         * measureType : 0
         * value : 0
         */

        private int id;
        private float value;
        private int level;
        private int measureType;
        private String measureTime;

        public UricAcidBean(int id, float value, int level, int measureType, String measureTime) {
            this.id = id;
            this.value = value;
            this.level = level;
            this.measureType = measureType;
            this.measureTime = measureTime;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public int getMeasureType() {
            return measureType;
        }

        public float getValue() {
            return value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public void setMeasureType(int measureType) {
            this.measureType = measureType;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    /**
     * The only constructor sets createTime, id, measureTime and value; userId stays 0 until
     * setUserId runs.
     */
    public static class WeightBean implements Serializable {
        /**
         * createTime : string
         * id : 0
         * measureTime : string
         * value : 0
         */

        private String createTime;
        private int id;
        private String measureTime;
        private float value;
        private int userId;

        public WeightBean(String createTime, int id, String measureTime, float value) {
            this.createTime = createTime;
            this.id = id;
            this.measureTime = measureTime;
            this.value = value;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public int getUserId() {
            return userId;
        }

        public float getValue() {
            return value;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }
}
