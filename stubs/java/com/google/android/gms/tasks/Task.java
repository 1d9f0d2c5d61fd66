// Stand-in for Google Play services' com.google.android.gms.tasks.Task, for the Firebase instance id
// stand-in (see com/google/firebase/iid/FirebaseInstanceId.java): a task already done with a result.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    /** Runs the listener on the main thread, after this call returns, unless the activity is gone. */
    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isDestroyed()) listener.onSuccess(result);
        });
        return this;
    }
}
