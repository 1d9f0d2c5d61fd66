/*
 * Wraps a status code, a message and a data object shared by several account replies. The data
 * groups the user record with three lists. Stored chats and support chats use the database
 * package's entity types. Last messages reuse the entry type of the chat list reply. Because one
 * shape serves sign-up, login, forgot password and logout, any of these parts can be absent for a
 * given call and then stays null.
 */
package com.cylanex.models;

import com.cylanex.database.AdminChatModel;
import com.cylanex.database.ChatModel;

import java.util.List;

/**
 * Reply to sign-up, login, forgot password and logout. After login, data holds the user, their
 * stored chats and support chats, and the last message of each conversation.
 */
public class SignupResponse {
    private int statusCode;
    private String message;
    private ResponseData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public ResponseData getData() {
        return data;
    }

    /**
     * Only getters are given, so code outside cannot change this object once it is built.
     */
    public static class ResponseData {
        /**
         * Null unless the reply includes a user block; check it before reading.
         */
        private UserData user;
        /**
         * Elements are the database package's own chat types rather than separate reply types.
         */
        private List<ChatModel> chats;
        private List<AdminChatModel> adminChats;
        /**
         * Reuses the nested entry type of the chat list reply, so changing that type changes this
         * reply too.
         */
        private List<ChatListResponse.ChatData.LastChatsBean> lastMessages;

        public UserData getUser() {
            return user;
        }

        public List<ChatModel> getChats() {
            return chats;
        }

        public List<AdminChatModel> getAdminChats() {
            return adminChats;
        }

        public List<ChatListResponse.ChatData.LastChatsBean> getLastMessages() {
            return lastMessages;
        }

        /**
         * The account as stored by the app; every scalar is a String.
         */
        public static class UserData {
            /**
             * This record overlaps the user records in UserDataResponse and UserProfileResponse,
             * but it is a separate class. A change to one shape does not carry over to the others,
             * and this one names the id userId where UserDataResponse uses user_id.
             */
            private String name;
            private String email;
            private String phoneNumber;
            /**
             * Present in the login reply; like every field here, it stays null when the reply
             * omits it.
             */
            private String authToken;
            private String userType;
            private String userId;
            private String age;
            private String gender;
            private String weight;
            private String height;
            private String userProfile;
            private String workoutPrefrences;
            private String currentLevel;
            private String previousInjuries;
            private String dailyNutrition;
            private String consumPerDay;
            /**
             * The three list fields stay null, not empty, when the reply lacks them.
             */
            private List<String> fitnessGoal;
            private List<String> typeOfExercises;
            private List<String> mediactions;
            /**
             * Flags such as is_complete, is_subscribed and notificationStatus are Strings, not
             * booleans, so they must be compared as text.
             */
            private String is_complete;
            private String is_subscribed;
            private String notes;
            private String notificationStatus;
            /**
             * The social account fields are plain text as given by the reply.
             */
            private String fbAccount;
            private String twitterAccount;
            private String instagramAccount;

            public String getName() {
                return name;
            }

            public String getEmail() {
                return email;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getAuthToken() {
                return authToken;
            }

            public String getUserType() {
                return userType;
            }

            public String getUserId() {
                return userId;
            }

            public String getAge() {
                return age;
            }

            public String getGender() {
                return gender;
            }

            public String getWeight() {
                return weight;
            }

            public String getHeight() {
                return height;
            }

            public String getUserProfile() {
                return userProfile;
            }

            public String getWorkoutPrefrences() {
                return workoutPrefrences;
            }

            public String getCurrentLevel() {
                return currentLevel;
            }

            public String getPreviousInjuries() {
                return previousInjuries;
            }

            public String getDailyNutrition() {
                return dailyNutrition;
            }

            public String getConsumPerDay() {
                return consumPerDay;
            }

            public List<String> getFitnessGoal() {
                return fitnessGoal;
            }

            public List<String> getTypeOfExercises() {
                return typeOfExercises;
            }

            public List<String> getMediactions() {
                return mediactions;
            }

            public String getIs_complete() {
                return is_complete;
            }

            public String getIs_subscribed() {
                return is_subscribed;
            }

            public String getNotes() {
                return notes;
            }

            public String getNotificationStatus() {
                return notificationStatus;
            }

            public String getFbAccount() {
                return fbAccount;
            }

            public String getTwitterAccount() {
                return twitterAccount;
            }

            public String getInstagramAccount() {
                return instagramAccount;
            }
        }
    }
}
