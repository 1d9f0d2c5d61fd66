// Stand-in for firebase-iid's com.google.firebase.iid.InstanceIdResult (see FirebaseInstanceId.java).
package com.google.firebase.iid;

/**
 * Token only; the library's InstanceIdResult, an interface, also has getId().
 */
public class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
