package com.cylanex.models;

/**
 * Request body for sign-up, login, forgot password and logout; each call sets only the fields it
 * needs, and unset (null) fields are left out of the JSON.
 */
public class SignupRequest {
    private String name;
    private String email;
    private String phoneNumber;
    private String password;
    private String userType;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
