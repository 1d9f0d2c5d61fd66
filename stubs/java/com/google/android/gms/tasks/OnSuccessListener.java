// Stand-in for Google Play services' com.google.android.gms.tasks.OnSuccessListener, for the
// Firebase instance id stand-in (see com/google/firebase/iid/FirebaseInstanceId.java).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
