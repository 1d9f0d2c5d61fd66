package com.cylanex.models;

/**
 * Request body completing one exercise (isComplete "0" with exerciseId) or the whole day
 * (isComplete "1"). days is "Days" followed by the day number.
 */
public class CompleteWorkoutRequest {
    private String exerciseId;
    private String days;
    private String isComplete;

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }
}
