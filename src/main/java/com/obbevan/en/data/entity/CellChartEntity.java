/*
 * Holds readings for one date sorted into eight named lists, with a date string, an int unit code
 * and an adapter reference. Every field is only stored and returned: getters hand back the exact
 * list object that was set, so changes to that list show through this entity, and unset lists stay
 * null. The nested reading type carries its own date, value, level and type codes plus a public
 * flag.
 */
package com.obbevan.en.data.entity;

import lib.base.core.adapter.BaseAdapter;

import java.io.Serializable;
import java.util.List;

public class CellChartEntity {

    private String date;

    private int measureUnit;

    /**
     * All eight lists use AfterBreakfastBean as their element type whatever their names. The class
     * treats them alike and keeps no link between them, so nothing stops one reading from sitting
     * in several lists.
     */
    private List<AfterBreakfastBean> afterBreakfast;

    private List<AfterBreakfastBean> afterDinner;

    private List<AfterBreakfastBean> afterLunch;

    private List<AfterBreakfastBean> beforeBedtime;

    private List<AfterBreakfastBean> beforeDawn;

    private List<AfterBreakfastBean> beforeDinner;

    private List<AfterBreakfastBean> beforeLunch;

    private List<AfterBreakfastBean> emptyStomach;

    /**
     * Public and also reachable through accessors, so it can be assigned either way; the entity
     * never creates or uses it. Its raw BaseAdapter type means no element type is checked.
     */
    public BaseAdapter adapter;

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }



    public String getDate() {
        return date;
    }

    public int getMeasureUnit(){
        return measureUnit;
    }


    public void setDate(String date) {
        this.date = date;
    }

    public void setMeasureUnit(int measureUnit) {
        this.measureUnit = measureUnit;
    }


    public List<AfterBreakfastBean> getAfterBreakfast() {
        return afterBreakfast;
    }

    public void setAfterBreakfast(List<AfterBreakfastBean> afterBreakfast) {
        this.afterBreakfast = afterBreakfast;
    }

    public List<AfterBreakfastBean> getAfterDinner() {
        return afterDinner;
    }

    public void setAfterDinner(List<AfterBreakfastBean> afterDinner) {
        this.afterDinner = afterDinner;
    }

    public List<AfterBreakfastBean> getAfterLunch() {
        return afterLunch;
    }

    public void setAfterLunch(List<AfterBreakfastBean> afterLunch) {
        this.afterLunch = afterLunch;
    }

    public List<AfterBreakfastBean> getBeforeBedtime() {
        return beforeBedtime;
    }

    public void setBeforeBedtime(List<AfterBreakfastBean> beforeBedtime) {
        this.beforeBedtime = beforeBedtime;
    }

    public List<AfterBreakfastBean> getBeforeDawn() {
        return beforeDawn;
    }

    public void setBeforeDawn(List<AfterBreakfastBean> beforeDawn) {
        this.beforeDawn = beforeDawn;
    }

    public List<AfterBreakfastBean> getBeforeDinner() {
        return beforeDinner;
    }

    public void setBeforeDinner(List<AfterBreakfastBean> beforeDinner) {
        this.beforeDinner = beforeDinner;
    }

    public List<AfterBreakfastBean> getBeforeLunch() {
        return beforeLunch;
    }

    public void setBeforeLunch(List<AfterBreakfastBean> beforeLunch) {
        this.beforeLunch = beforeLunch;
    }

    public List<AfterBreakfastBean> getEmptyStomach() {
        return emptyStomach;
    }

    public void setEmptyStomach(List<AfterBreakfastBean> emptyStomach) {
        this.emptyStomach = emptyStomach;
    }

    /**
     * Serializable on its own, though the outer entity does not implement the interface.
     */
    public static class AfterBreakfastBean implements Serializable{
        private String createTime;
        public String date;
        private int id;
        private int level;
        private String measureTime;
        private int measureType;
        private int timeType;
        /**
         * Boxed, so it starts as null rather than 0.
         */
        private Float value;

        /**
         * Defaults to false and changes only through setUnique or direct assignment.
         */
        public boolean unique = false;

        public void setUnique(boolean unique) {
            this.unique = unique;
        }

        public boolean isUnique() {
            return unique;
        }

        public AfterBreakfastBean(){

        }

        /**
         * Sets only date; the ints stay 0 and createTime, measureTime and value stay null.
         */
        public AfterBreakfastBean(String date){
            this.date=date;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDate(String date) {
            this.date = date;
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

        public void setTimeType(int timeType) {
            this.timeType = timeType;
        }

        /**
         * Takes a primitive float and autoboxes it, so once set here value is never null again.
         */
        public void setValue(float value) {
            this.value = value;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDate() {
            return date;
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

        public int getTimeType() {
            return timeType;
        }

        /**
         * Returns null for a bean whose value was never set, and unboxing that into a float throws
         * NullPointerException.
         */
        public Float getValue() {
            return value;
        }
    }


}
