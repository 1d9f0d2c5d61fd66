/*
 * Carries a status code, a message and a data object with one page of notifications plus the
 * overall count. Each notification keeps its fields as Strings. isRead is the only field with a
 * setter, so a notification's read state can be changed on the object already held.
 */
package com.cylanex.models;

import java.util.List;

/**
 * Reply listing a page of notifications; totalNotification counts them over all pages.
 */
public class NotificationResponse {
    private int statusCode;
    private String message;
    private NotificationData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public NotificationData getData() {
        return data;
    }

    public static class NotificationData {
        private List<Notifications> notificationData;
        /**
         * Counts notifications over all pages, independent of how many entries notificationData
         * holds.
         */
        private int totalNotification;

        public List<Notifications> getNotificationData() {
            return notificationData;
        }

        public int getTotalNotification() {
            return totalNotification;
        }

        /**
         * created_at is "yyyy-MM-dd HH:mm:ss", isRead "0" or "1", type a number as text.
         */
        public static class Notifications {
            private String id;
            private String notification;
            /**
             * Kept as timestamp text, not a parsed date; parse it with the pattern given above
             * before comparing or formatting.
             */
            private String created_at;
            private String isRead;
            private String type;

            public String getId() {
                return id;
            }

            public String getNotification() {
                return notification;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getIsRead() {
                return isRead;
            }

            /**
             * Takes text in the reply's own "0"/"1" form rather than a boolean.
             */
            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }

            /**
             * Kept as text; Integer.parseInt is needed before numeric use, and it throws on null
             * or blank input.
             */
            public String getType() {
                return type;
            }
        }
    }
}
