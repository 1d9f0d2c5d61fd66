/*
 * Callback that reports a chosen position through a single onChange method.
 */
package com.cylanex.interfaces;

public interface OnMenuChange {
    void onChange(int position);
}
