/*
 * Holds a status code, a message and the logged-in user's profile together with their trainer. The
 * profile fields match the other user records, with profilePic in place of userProfile. The
 * trainer is nested as the TrainerListModel trainer record, which is Serializable and can be
 * passed on as it is.
 */
package com.cylanex.models;

import java.util.List;

/**
 * Reply with the logged-in user's profile and their trainer.
 */
public class UserProfileResponse {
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
         * Named userId, as in the login record, but user_id in the save reply.
         */
        private String userId;
        private String age;
        private String gender;
        private String weight;
        private String height;
        private String workoutPrefrences;
        private String currentLevel;
        private String previousInjuries;
        private String dailyNutrition;
        private String consumPerDay;
        /**
         * The list fields are null, not empty, when absent.
         */
        private List<String> fitnessGoal;
        private List<String> typeOfExercises;
        private List<String> mediactions;
        private String is_complete;
        /**
         * The picture field is profilePic here but userProfile in the login and save records, so
         * code shared across them must pick the right getter.
         */
        private String profilePic;
        private String notes;
        /**
         * Reuses the trainer-list record, so paymentDate and isActive come with it; isActive reads
         * 0 and paymentDate null if this reply omits them.
         */
        private TrainerListModel.Trainers.TrainerData trainer;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getPhoneNumber() {
            return phoneNumber;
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

        public String getProfilePic() {
            return profilePic;
        }

        public String getNotes() {
            return notes;
        }

        /**
         * Returns the held object itself, so calling setIsActive on it changes this profile's
         * trainer as well.
         */
        public TrainerListModel.Trainers.TrainerData getTrainer() {
            return trainer;
        }
    }
}
