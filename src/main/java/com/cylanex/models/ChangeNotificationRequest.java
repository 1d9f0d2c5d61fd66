/*
 * Names the user type and the wanted status; ChangeNotificationResponse.data carries the status
 * the server then holds.
 */
package com.cylanex.models;

/**
 * Request body switching notifications on ("1") or off ("0").
 */
public class ChangeNotificationRequest {
    private String userType;
    private String notificationStatus;

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }
}
