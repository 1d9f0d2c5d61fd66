package com.cylanex.models;

/**
 * EventBus event carrying the menu position chosen (11 = logout, 12 = language changed).
 */
public class MenuEventModel {
    private int pos;

    public MenuEventModel(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
