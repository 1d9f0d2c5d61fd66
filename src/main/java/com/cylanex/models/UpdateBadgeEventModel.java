/*
 * Event carrying chat and notification counts. The no-argument constructor leaves both at 0 for
 * the setters to fill in.
 */
package com.cylanex.models;

public class UpdateBadgeEventModel {
    private int chats;
    private int notifications;


    public UpdateBadgeEventModel(int chats, int notifications) {
        this.chats = chats;
        this.notifications = notifications;
    }

    public UpdateBadgeEventModel() {
    }

    public int getChats() {
        return chats;
    }

    public void setChats(int chats) {
        this.chats = chats;
    }

    public int getNotifications() {
        return notifications;
    }

    public void setNotifications(int notifications) {
        this.notifications = notifications;
    }
}
