/*
 * WorkoutsFragment calls onChangeOverlay on its host before it starts another activity.
 */
package com.cylanex.interfaces;

public interface OnOverlay {
    void onChangeOverlay();
}
