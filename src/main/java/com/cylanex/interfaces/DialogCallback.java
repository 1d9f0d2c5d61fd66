/*
 * Callback with a single no-argument onYes method and no return value.
 */
package com.cylanex.interfaces;

public interface DialogCallback {
    void onYes();
}
