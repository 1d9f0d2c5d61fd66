/*
 * Callback that reports a workout position through onWorkoutCompleted.
 */
package com.cylanex.interfaces;

public interface OnWorkoutComplete {
    void onWorkoutCompleted(int pos);
}
