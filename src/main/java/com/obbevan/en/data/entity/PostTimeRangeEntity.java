/*
 * Holds a query window: start and end time strings, an int testType and a language string. The
 * constructor sets the first three, while language starts as "English" unless setLanguage replaces
 * it.
 */
package com.obbevan.en.data.entity;

/**
 * 描述 时间实体类
 */
public class PostTimeRangeEntity {

    //开始时间
    private String startTime;
    // 结束时间
    private String endTime;
    // 查询类型
    private int testType;
    // 语言
    private String language = "English";


    /**
     * The constructor never touches language, so every new instance reports "English" from
     * getLanguage until setLanguage is called. The times are not compared or parsed.
     */
    public PostTimeRangeEntity(String startTime, String endTime, int testType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.testType = testType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLanguage() {
        return language;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTestType() {
        return testType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }
}
