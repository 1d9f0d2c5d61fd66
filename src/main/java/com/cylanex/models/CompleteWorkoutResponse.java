package com.cylanex.models;

/**
 * Reply to completing a workout; data.allComplete is 1 once every exercise of the day is done.
 */
public class CompleteWorkoutResponse {
    private int statusCode;
    private String message;
    private CompleteData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public CompleteData getData() {
        return data;
    }

    public static class CompleteData {
        private int allComplete;

        public int getAllComplete() {
            return allComplete;
        }
    }
}
