/*
 * Request body pairing an exercise id with a free-text reason. Both are Strings and stay null
 * until set.
 */
package com.cylanex.models;

public class ReplaceExerciseRequest {
    private String exerciseId;
    private String reason;

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
