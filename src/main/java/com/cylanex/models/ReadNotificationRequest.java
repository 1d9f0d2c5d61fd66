package com.cylanex.models;

import java.util.List;

/**
 * Request body marking the listed notification ids as read.
 */
public class ReadNotificationRequest {
    private String userType;
    private List<String> notificationId;

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setNotificationId(List<String> notificationId) {
        this.notificationId = notificationId;
    }
}
