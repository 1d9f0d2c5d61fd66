/*
 * Callback with a single no-argument onChatScrolled method and no return value.
 */
package com.cylanex.interfaces;

public interface OnScrollChat {
    void onChatScrolled();
}
