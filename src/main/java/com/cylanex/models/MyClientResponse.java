/*
 * Wraps a status code, a message and a data object holding the returned clients and an overall
 * count. Each client record carries profile, body and fitness fields as the reply gives them. It
 * also carries a selected flag that only the app sets. The same record type is reused by the
 * single-client reply, so changing it changes both replies.
 */
package com.cylanex.models;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing a trainer's clients; totalClients counts them over all pages.
 */
public class MyClientResponse {
    private int statusCode;
    private String message;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Holds only the entries returned with this reply and has no initializer, so it stays null
         * unless the object is filled with a clients list.
         */
        private List<ClientsData> clients;
        /**
         * Counts clients across all pages, so it can exceed clients.size(); for example, 10
         * entries here with totalClients 23 leaves 13 not yet loaded.
         */
        private int totalClients;

        public List<ClientsData> getClients() {
            return clients;
        }

        public int getTotalClients() {
            return totalClients;
        }

        /**
         * Serializable: passed in Intents. selected is kept by the app only (client picker).
         */
        public static class ClientsData implements Serializable {
            /**
             * Every scalar, including age, weight and height, is a String, so callers must parse
             * numbers themselves and handle blank or non-numeric text.
             */
            private String id;
            private String name;
            private String userProfile;
            private String joiningDate;
            private String workoutStatus;
            private String currentLevel;
            private String age;
            private String gender;
            private String weight;
            private String height;
            /**
             * The three list fields have no initializer, so they are null rather than empty when
             * the reply leaves them out.
             */
            private List<String> fitnessGoal;
            private String workoutPrefrences;
            private List<String> typeOfExercises;
            private String previousInjuries;
            private List<String> mediactions;
            private String dailyNutrition;
            private String consumPerDay;
            /**
             * This field has no counterpart among the reply's data. A freshly built object starts
             * with false, and the field is not transient, so its current value travels with the
             * record when it is serialized.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUserProfile() {
                return userProfile;
            }

            public String getJoiningDate() {
                return joiningDate;
            }

            public String getWorkoutStatus() {
                return workoutStatus;
            }

            public String getCurrentLevel() {
                return currentLevel;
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

            public List<String> getFitnessGoal() {
                return fitnessGoal;
            }

            public String getWorkoutPrefrences() {
                return workoutPrefrences;
            }

            public List<String> getTypeOfExercises() {
                return typeOfExercises;
            }

            public String getPreviousInjuries() {
                return previousInjuries;
            }

            public List<String> getMediactions() {
                return mediactions;
            }

            public String getDailyNutrition() {
                return dailyNutrition;
            }

            public String getConsumPerDay() {
                return consumPerDay;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * This is the record's only setter; every other field can only be read from outside.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
