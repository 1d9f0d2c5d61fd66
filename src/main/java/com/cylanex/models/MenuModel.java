package com.cylanex.models;

/**
 * One menu item: its name, its two icons (mipmap ids), whether it is the current item, and its
 * badge count (0 = no badge).
 */
public class MenuModel {
    private int normal;
    private int selected;
    private String name;
    private boolean active;
    private int badgeCount;

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }
}
