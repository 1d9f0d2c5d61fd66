// Stand-in for firebase-iid's com.google.firebase.iid.FirebaseInstanceId. The real token comes from
// Google's push service, which these machines cannot reach, and the served firebase-iid builds are
// AndroidX-based and clash with support 28. This one hands out a random token kept for the process.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new Task<>(new InstanceIdResult(token));
    }
}
