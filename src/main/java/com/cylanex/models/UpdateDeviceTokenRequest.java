package com.cylanex.models;

/**
 * Request body registering the device's push token for the logged-in user type.
 */
public class UpdateDeviceTokenRequest {
    private String userType;
    private String deviceToken;

    public UpdateDeviceTokenRequest(String userType, String deviceToken) {
        this.userType = userType;
        this.deviceToken = deviceToken;
    }
}
