/*
 * Request body for editing an existing food entry: its id, description, calories, the three
 * macronutrients and the measure time, all set together by the constructor.
 */
package com.obbevan.en.data.entity;

public class PostEditFoodEntity {
    /**
     * Identifies the food entry to edit; the id is not checked against any list in this class.
     */
    private int id;
    private String description;
    private int calories;
    /**
     * Carbs, proteins and fats are ints here but floats in FoodsBean, so copying one across needs
     * a cast that truncates, for example (int) 12.7f gives 12.
     */
    private int carbs;
    private int proteins;
    private int fats;
    private String measureTime;

    /**
     * Seven positional parameters with the four ints in a row, so an argument out of place still
     * compiles; follow the declared order exactly.
     */
    public PostEditFoodEntity(int id, String description, int calories, int carbs, int proteins, int fats, String measureTime) {
        this.id = id;
        this.description = description;
        this.calories = calories;
        this.carbs = carbs;
        this.proteins = proteins;
        this.fats = fats;
        this.measureTime = measureTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getCarbs() {
        return carbs;
    }

    public void setCarbs(int carbs) {
        this.carbs = carbs;
    }

    public int getProteins() {
        return proteins;
    }

    public void setProteins(int proteins) {
        this.proteins = proteins;
    }

    public int getFats() {
        return fats;
    }

    public void setFats(int fats) {
        this.fats = fats;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

}
