/*
 * Wraps a status code, a message and the home-screen data: profile text, trainer id, name and
 * picture, three int counters and the day's workout. The workout's type is reused from the workout
 * reply. The counters are primitives and read 0 when omitted, while the String fields and the
 * workout stay null.
 */
package com.cylanex.models;

/**
 * Reply for the user's home screen: the user, their trainer, unread chat and pending workout
 * counts, cups of water for the day (0 = none) and the current day's workout (null if none).
 */
public class UserHomeResponse {
    private int statusCode;
    private String message;
    private HomeData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public HomeData getData() {
        return data;
    }

    public static class HomeData {
        private String name;
        private String profilePic;
        private String age;
        private String weight;
        private String height;
        /**
         * Trainer details are separate Strings rather than a trainer record, so each one can be
         * null independently.
         */
        private String trainerId;
        private String trainerName;
        private String trainerPic;
        private int unreadChat;
        private int pendingWorkout;
        /**
         * Primitive int, so an omitted value and a real zero look the same.
         */
        private int water;
        /**
         * Check for null before reading, since an absent workout is not replaced by an empty one.
         */
        private UserWorkoutResponse.WorkoutData.Workouts workout;

        public String getName() {
            return name;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public String getAge() {
            return age;
        }

        public String getWeight() {
            return weight;
        }

        public String getHeight() {
            return height;
        }

        public String getTrainerId() {
            return trainerId;
        }

        public String getTrainerName() {
            return trainerName;
        }

        public String getTrainerPic() {
            return trainerPic;
        }

        public int getUnreadChat() {
            return unreadChat;
        }

        public int getPendingWorkout() {
            return pendingWorkout;
        }

        public int getWater() {
            return water;
        }

        public UserWorkoutResponse.WorkoutData.Workouts getWorkout() {
            return workout;
        }
    }
}
