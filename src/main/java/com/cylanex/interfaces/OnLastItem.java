/*
 * Callback with a single no-argument notifyRecycler method and no return value.
 */
package com.cylanex.interfaces;

public interface OnLastItem {
    void notifyRecycler();
}
