/*
 * Callback for three events: add, edit at a position with text, and remove at a position.
 */
package com.cylanex.interfaces;

public interface OnMedicalChange {
    void onAdd();

    void onEdit(int pos, String text);

    void onSub(int position);
}
