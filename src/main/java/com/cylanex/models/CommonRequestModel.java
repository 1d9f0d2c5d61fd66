package com.cylanex.models;

/**
 * Plain reply holding a status code and a message. Also posted on EventBus after a broadcast.
 */
public class CommonRequestModel {
    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
