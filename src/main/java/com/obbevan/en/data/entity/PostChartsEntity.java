/*
 * Bundles a startTime String, an endTime String, an Integer list named checkbox and a testType
 * into one value, all set through the constructor. The list is kept by reference, so later changes
 * to the caller's list show up here. Nothing checks that startTime precedes endTime.
 */
package com.obbevan.en.data.entity;

import java.util.List;

public class PostChartsEntity {
    private String startTime;
    private String endTime;
    private List<Integer> checkbox;
    private int testType;

    public PostChartsEntity(String startTime, String endTime, List<Integer> checkbox, int testType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.checkbox = checkbox;
        this.testType = testType;
    }

    public List<Integer> getCheckbox() {
        return checkbox;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTestType() {
        return testType;
    }

    public void setCheckbox(List<Integer> checkbox) {
        this.checkbox = checkbox;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }
}
