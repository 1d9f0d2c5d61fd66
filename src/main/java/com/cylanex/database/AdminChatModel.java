/*
 * Holds one support chat message as a Realm row, read and written through plain getters and
 * setters.
 */
package com.cylanex.database;

import io.realm.RealmObject;

/**
 * A stored support (admin) chat message. It has no primary key.
 * Field names are the server's keys, so Gson fills these from the login response.
 */
public class AdminChatModel extends RealmObject {

    /**
     * An ordinary field rather than a primary key, so two stored rows can carry the same id.
     */
    private int id;
    private int type;
    private long timeStamp;
    private String senderId;
    private String receiverId;
    private String message;
    private int isRead;
    private String userType;
    private String url;
    private String userName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Writes userName, the field that Gson and Realm both use, whatever this setter is called.
     */
    public void setUsername(String userName) {
        this.userName = userName;
    }
}
