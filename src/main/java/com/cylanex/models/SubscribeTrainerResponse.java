package com.cylanex.models;

/**
 * Reply to a subscription; data.referenceNum names the payment to open in the payment page.
 */
public class SubscribeTrainerResponse {
    private int statusCode;
    private String message;
    private SubscribeData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public SubscribeData getData() {
        return data;
    }

    public static class SubscribeData {
        private String referenceNum;

        public String getReferenceNum() {
            return referenceNum;
        }
    }
}
