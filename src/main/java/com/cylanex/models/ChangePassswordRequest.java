package com.cylanex.models;

/**
 * Request body for changing the password of the logged-in user or trainer.
 */
public class ChangePassswordRequest {
    private String userType;
    private String oldPassword;
    private String newPassword;

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
