/*
 * Holds one food entry as a plain mutable value object: a description, four whole-number nutrition
 * amounts and a measurement time string. The constructor sets all six fields, and each has a
 * matching getter and setter. Nothing is validated or derived from the stored values.
 */
package com.obbevan.en.data.entity;

/**
 * 描述 上传食物实体类
 */
public class PostFoodEntity {

    /**
     * description : 食物名
     * calories : 热量
     * carbs : 碳水
     * proteins : 蛋白
     * fats : 脂肪
     * measureTime 测量时间
     */

    private String description;
    /**
     * The nutrition amounts are ints, so a fractional amount loses its fraction before it gets
     * here; for example, 12.7 cast to int is stored as 12.
     */
    private int calories;
    private int carbs;
    private int proteins;
    private int fats;
    /**
     * Kept as a String; the constructor and setter store whatever format the caller passes,
     * without parsing it.
     */
    private String measureTime;

    public PostFoodEntity(String description, int calories, int carbs, int proteins, int fats, String measureTime) {
        this.description = description;
        this.calories = calories;
        this.carbs = carbs;
        this.proteins = proteins;
        this.fats = fats;
        this.measureTime = measureTime;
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

    public String getMeasureTime() {
        return measureTime;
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

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setProteins(int proteins) {
        this.proteins = proteins;
    }
}
