/*
 * Permission callback for three outcomes: granted, failed with a list of strings, and dialog
 * confirmed.
 */
package com.cylanex.interfaces;

import java.util.List;

public interface OnPermissionCheck {
    void onGranted();
    void onFail(List<String> fails);
    void onDialogOk();
}
