/*
 * Serializable profile record of sixteen String fields, covering name, age and body measures
 * through injuries, nutrition, goals and notes. Each field has a plain getter and setter and is
 * null until set. Because the class is Serializable, an instance can travel whole in an Intent
 * extra or a Bundle, since every field is a String and Strings are serializable.
 */
package com.cylanex.models;

import java.io.Serializable;

public class UserDataModel implements Serializable {
    /**
     * Age, weight and height are Strings too, so no unit or range is enforced here and any parsing
     * is left to callers.
     */
    private String name, age, gender, weight, height, workoutPreferences, currentLevel, previousInjuries, dailyNutrition, consumPerDay, userImage, user_id, mediactions, typeOfExercises, fitnessGoal, notes;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getFitnessGoal() {
        return fitnessGoal;
    }

    public void setFitnessGoal(String fitnessGoal) {
        this.fitnessGoal = fitnessGoal;
    }

    public String getTypeOfExercises() {
        return typeOfExercises;
    }

    public void setTypeOfExercises(String typeOfExercises) {
        this.typeOfExercises = typeOfExercises;
    }

    public String getMediactions() {
        return mediactions;
    }

    public void setMediactions(String mediactions) {
        this.mediactions = mediactions;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * These accessors use the singular name workoutPreference, while the field is
     * workoutPreferences. A mapper that reads fields and one that reads getters and setters will
     * therefore see different property names.
     */
    public String getWorkoutPreference() {
        return workoutPreferences;
    }

    public void setWorkoutPreference(String workoutPreference) {
        this.workoutPreferences = workoutPreference;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getPreviousInjuries() {
        return previousInjuries;
    }

    public void setPreviousInjuries(String previousInjuries) {
        this.previousInjuries = previousInjuries;
    }

    public String getDailyNutrition() {
        return dailyNutrition;
    }

    public void setDailyNutrition(String dailyNutrition) {
        this.dailyNutrition = dailyNutrition;
    }

    public String getConsumPerDay() {
        return consumPerDay;
    }

    public void setConsumPerDay(String consumPerDay) {
        this.consumPerDay = consumPerDay;
    }
}
