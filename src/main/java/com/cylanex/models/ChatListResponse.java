/*
 * Maps the chat-list reply: a status code and a message around ChatData, whose lastChats holds one
 * LastChatsBean per conversation, each nesting a LastMessageBean. SaveChatData.toModel flattens
 * each pair into one LastChatsModel row. LastChatsBean.sorting orders beans by parsing each last
 * message's timeStamp text with Long.parseLong, and the setters let a bean's count, picture, block
 * flag and last message be changed in place.
 */
package com.cylanex.models;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * Reply listing a trainer's conversations, each with its last message.
 */
public class ChatListResponse {
    private int statusCode;
    private String message;
    private ChatData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public ChatData getData() {
        return data;
    }

    public static class ChatData {
        private List<LastChatsBean> lastChats;

        public List<LastChatsBean> getLastChats() {
            return lastChats;
        }

        /**
         * One conversation: the other user's id, name and picture, the unread count (a number as
         * text) and the last message. Serializable: passed in Intents.
         */
        public static class LastChatsBean implements Serializable {
            /**
             * The other user's id; toModel stores it as LastChatsModel.userId, the primary key, so
             * beans sharing an id end up as one stored row.
             */
            private String id;
            private String name;
            /**
             * Stored unparsed in LastChatsModel.counts.
             */
            private String counts;
            private String userProfile;
            private String isBlock;
            /**
             * Kept as a nested object; toModel copies each of its fields into LastChatsModel's own
             * columns.
             */
            private LastMessageBean lastMessage;

            /**
             * Orders conversations newest first, by the time stamp of their last message.
             */
            public static Comparator<LastChatsBean> sorting = (a, b) ->
                    Long.compare(Long.parseLong(b.lastMessage.timeStamp), Long.parseLong(a.lastMessage.timeStamp));

            /**
             * Sets only id and name; the other fields stay null until their setters run. A bean
             * left with no lastMessage makes sorting throw NullPointerException and makes toModel
             * fail.
             */
            public LastChatsBean(String id, String name) {
                this.id = id;
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCounts() {
                return counts;
            }

            public void setCounts(String counts) {
                this.counts = counts;
            }

            public String getUserProfile() {
                return userProfile;
            }

            public void setUserProfile(String userProfile) {
                this.userProfile = userProfile;
            }

            public String getIsBlock() {
                return isBlock;
            }

            public void setIsBlock(String isBlock) {
                this.isBlock = isBlock;
            }

            public LastMessageBean getLastMessage() {
                return lastMessage;
            }

            public void setLastMessage(LastMessageBean lastMessage) {
                this.lastMessage = lastMessage;
            }

            /**
             * timeStamp is epoch milliseconds and type "1" text or "2" image, both numbers as text.
             */
            public static class LastMessageBean implements Serializable {
                /**
                 * The message's own id, which toModel stores in LastChatsModel.id, apart from the
                 * conversation key.
                 */
                private String id;
                private String senderId;
                private String receiverId;
                /**
                 * Stored as text in LastChatsModel.isRead, whereas ChatModel keeps its read flag
                 * as an int.
                 */
                private String isRead;
                private String message;
                /**
                 * Parsed by LastChatsBean.sorting: with a at "1000" and b at "2000",
                 * Long.compare(2000, 1000) is positive, so b comes first. A null, empty or
                 * non-numeric value throws NumberFormatException during the sort.
                 */
                private String timeStamp;
                private String url;
                /**
                 * Copied as text into LastChatsModel.type; ChatModel holds its type as an int.
                 */
                private String type;
                private String userType;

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
        }
    }
}
