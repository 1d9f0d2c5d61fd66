/*
 * Holds a status code, a message and the user's profile as returned after saving. The profile has
 * the login record's account fields minus the token, user type, subscription, notification and
 * social fields. It names the id user_id rather than userId. All scalars are Strings, and the
 * three lists stay null when absent.
 */
package com.cylanex.models;

import java.util.List;

/**
 * Reply to saving the user's details; data is the profile as now stored.
 */
public class UserDataResponse {
    private int statusCode;
    private String message;
    private UserData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public UserData getData() {
        return data;
    }

    public static class UserData {
        private String name;
        private String email;
        private String phoneNumber;
        /**
         * Named user_id, unlike userId in the login and profile records, so code copying between
         * them must map this field by hand.
         */
        private String user_id;
        /**
         * Age, weight and height are text, so parse them before comparing or computing with them.
         */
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
         * The three list fields have no initializer, so they are null rather than empty when
         * absent.
         */
        private List<String> fitnessGoal;
        private List<String> typeOfExercises;
        private List<String> mediactions;
        /**
         * The completion flag is kept as text, as in the other user records.
         */
        private String is_complete;
        private String notes;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getUser_id() {
            return user_id;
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

        public String getNotes() {
            return notes;
        }
    }
}
