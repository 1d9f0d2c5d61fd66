/*
 * Carries only a status code and a message with no data object, so the outcome can be read from
 * statusCode alone.
 */
package com.cylanex.models;

/**
 * Reply to marking notifications read.
 */
public class ReadNotificationResponse {
    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
