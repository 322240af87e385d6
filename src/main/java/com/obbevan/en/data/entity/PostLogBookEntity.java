/*
 * Holds a start time, an end time and a list of selected integer options, all set by the
 * constructor and replaceable by setters. The times stay Strings, and nothing checks that the
 * start comes before the end.
 */
package com.obbevan.en.data.entity;

import java.util.List;

/**
 * 描述 上传logbook实体类
 */
public class PostLogBookEntity {

    // 开始时间
    private String startTime;
    // 结束时间
    private String endTime;
    // 选中项
    private List<Integer> checkbox;

    /**
     * The checkbox list is kept by reference, not copied; an empty or null list is stored as is.
     */
    public PostLogBookEntity(String startTime, String endTime, List<Integer> checkbox) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.checkbox = checkbox;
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

    public void setCheckbox(List<Integer> checkbox) {
        this.checkbox = checkbox;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
