/*
 * Holds one chat-list row as a Realm object: who the conversation is with, and a flat copy of its
 * last message. SaveChatData.toModel fills it from a LastChatsBean, putting the bean's id into
 * userId and its userProfile into profilePic, and copying the message fields one for one.
 * DatabaseHelper.getLastChats returns every row, with no sort order.
 */
package com.cylanex.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A cached chat-list row: the other user (keyed by their id) and the last message with them, as
 * ChatListResponse.ChatData.LastChatsBean and its LastMessageBean hold them.
 */
public class LastChatsModel extends RealmObject {

    /**
     * Keyed by the other user's id, so copyToRealmOrUpdate keeps at most one row per conversation,
     * and a later bean for the same user overwrites the earlier one.
     */
    @PrimaryKey
    private String userId;
    private String name;
    private String counts;
    private String isBlock;
    private String profilePic;
    /**
     * The last message's own id, not the other user's; that one is userId.
     */
    private String id;
    private String senderId;
    private String receiverId;
    private String isRead;
    private String message;
    /**
     * Text, as in LastMessageBean, so a Realm sort on this field would compare strings and put
     * "999" after "1000"; LastChatsBean.sorting parses the value with Long.parseLong first.
     */
    private String timeStamp;
    private String url;
    private String type;
    private String userType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(String isBlock) {
        this.isBlock = isBlock;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
