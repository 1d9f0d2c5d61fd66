package com.cylanex.models;

/**
 * Reply to a notification switch; data holds the status now stored on the server.
 */
public class ChangeNotificationResponse {
    private int statusCode;
    private String message;
    private NotificationStatus data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public NotificationStatus getData() {
        return data;
    }

    public static class NotificationStatus {
        private String notificationStatus;

        public String getNotificationStatus() {
            return notificationStatus;
        }
    }
}
