/*
 * Carries chart data for a span given by the from and to strings. It holds a global parameter
 * block with target bounds and two unit codes, a statistics block with counts and summary values,
 * and three reading lists whose element types are GlucosesBean, KetonesBean and UricAcidBean. All
 * nested types are plain holders: nothing here computes the statistics from the lists or checks
 * readings against the target bounds, so the blocks and the lists agree only if whoever fills them
 * makes them agree. Getters return the stored references, and unset lists and blocks are null.
 */
package com.obbevan.en.data.entity;

import java.util.List;

public class ChartsEntity {

    /**
     * Kept as strings with no parsing, so the class neither enforces a format nor checks that from
     * comes before to.
     */
    private String from;
    private GlobalParameteBean globalParamete;
    private StatisticsBean statistics;
    private String to;
    /**
     * The three reading lists use separate element types, and only GlucosesBean carries a
     * timeType, so entries in the other two lists have no such code.
     */
    private List<GlucosesBean> glucoses;

    private List<KetonesBean> kets;

    private List<UricAcidBean> uas;

    public String getFrom() {
        return from;
    }


    public GlobalParameteBean getGlobalParamete() {
        return globalParamete;
    }


    public List<GlucosesBean> getGlucoses() {
        return glucoses;
    }


    public List<KetonesBean> getKets() {
        return kets;
    }


    public StatisticsBean getStatistics() {
        return statistics;
    }


    public String getTo() {
        return to;
    }


    public List<UricAcidBean> getUas() {
        return uas;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGlobalParamete(GlobalParameteBean globalParamete) {
        this.globalParamete = globalParamete;
    }

    public void setGlucoses(List<GlucosesBean> glucoses) {
        this.glucoses = glucoses;
    }

    public void setKets(List<KetonesBean> kets) {
        this.kets = kets;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setUas(List<UricAcidBean> uas) {
        this.uas = uas;
    }

    /**
     * Shared settings for the whole chart. The fields are primitives, so values that were never
     * set read as 0 rather than null.
     */
    public static class GlobalParameteBean {

        private int measureUnit;
        /**
         * No order between targetMaxValue and targetMinValue is enforced; both are stored as
         * given, and the default pair of 0 and 0 is a valid state for this holder.
         */
        private float targetMaxValue;
        private float targetMinValue;
        /**
         * A second unit code kept apart from measureUnit; setting one leaves the other unchanged.
         */
        private int uaMeasureUnit;

        public int getMeasureUnit() {
            return measureUnit;
        }


        public float getTargetMaxValue() {
            return targetMaxValue;
        }


        public float getTargetMinValue() {
            return targetMinValue;
        }


        public int getUaMeasureUnit() {
            return uaMeasureUnit;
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
    }

    /**
     * Summary figures stored exactly as set. The counts need not add up to any list size, and
     * maxValue, minValue, averageValue and standardDeviation are not derived here. For example,
     * highCount 2, lowCount 1 and normalCount 5 are held as those three numbers whatever the
     * glucoses list contains.
     */
    public static class StatisticsBean {

        private int highCount;
        private int lowCount;
        private int normalCount;
        private float maxValue;
        private float minValue;
        private float averageValue;
        private float standardDeviation;

        public int getHighCount() {
            return highCount;
        }


        public int getLowCount() {
            return lowCount;
        }


        public int getNormalCount() {
            return normalCount;
        }


        public float getMaxValue() {
            return maxValue;
        }


        public float getMinValue() {
            return minValue;
        }


        public float getAverageValue() {
            return averageValue;
        }


        public float getStandardDeviation() {
            return standardDeviation;
        }

        public void setHighCount(int highCount) {
            this.highCount = highCount;
        }

        public void setLowCount(int lowCount) {
            this.lowCount = lowCount;
        }

        public void setNormalCount(int normalCount) {
            this.normalCount = normalCount;
        }

        public void setMaxValue(float maxValue) {
            this.maxValue = maxValue;
        }

        public void setMinValue(float minValue) {
            this.minValue = minValue;
        }

        public void setAverageValue(float averageValue) {
            this.averageValue = averageValue;
        }

        public void setStandardDeviation(float standardDeviation) {
            this.standardDeviation = standardDeviation;
        }
    }

    /**
     * Unlike the reading type in CellChartEntity, value here is a primitive float, so getValue
     * never returns null and an unset value reads as 0.
     */
    public static class GlucosesBean {

        private int id;
        private float value;
        private int level;
        private int timeType;
        private int measureType;
        private String measureTime;

        public int getId() {
            return id;
        }


        public float getValue() {
            return value;
        }


        public int getLevel() {
            return level;
        }


        public int getTimeType() {
            return timeType;
        }


        public int getMeasureType() {
            return measureType;
        }


        public String getMeasureTime() {
            return measureTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setTimeType(int timeType) {
            this.timeType = timeType;
        }

        public void setMeasureType(int measureType) {
            this.measureType = measureType;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }
    }

    /**
     * Has the same fields as GlucosesBean except timeType. It matches UricAcidBean field for field
     * but is a separate class, so an instance cannot go into the other list without copying.
     */
    public static class KetonesBean {
        private int id;
        private float value;
        private int level;
        private int measureType;
        private String measureTime;

        public int getId() {
            return id;
        }


        public float getValue() {
            return value;
        }


        public int getLevel() {
            return level;
        }


        public int getMeasureType() {
            return measureType;
        }


        public String getMeasureTime() {
            return measureTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMeasureType(int measureType) {
            this.measureType = measureType;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }
    }

    /**
     * Same shape as KetonesBean; value is likewise a primitive float that defaults to 0.
     */
    public static class UricAcidBean {
        private int id;
        private float value;
        private int level;
        private int measureType;
        private String measureTime;

        public int getId() {
            return id;
        }


        public float getValue() {
            return value;
        }


        public int getLevel() {
            return level;
        }


        public int getMeasureType() {
            return measureType;
        }


        public String getMeasureTime() {
            return measureTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMeasureType(int measureType) {
            this.measureType = measureType;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }
    }
}
