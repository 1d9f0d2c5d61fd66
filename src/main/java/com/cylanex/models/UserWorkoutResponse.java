/*
 * Models a server reply holding a status code, a message and a list of workout days, each day
 * holding its exercises. Callers reach the data through getters, going from the reply to
 * WorkoutData, then to Workouts, then to Exercises. Only an exercise's completion, replacement and
 * expanded-row flags have setters, so these are the values the app changes in place on an object
 * it already holds. The two outer classes are not Serializable, so an Intent can carry a single
 * day or exercise but not a whole reply.
 */
package com.cylanex.models;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing workout days with their exercises.
 */
public class UserWorkoutResponse {
    private int statusCode;
    private String message;
    private WorkoutData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public WorkoutData getData() {
        return data;
    }

    public static class WorkoutData {
        private List<Workouts> workout;

        public List<Workouts> getWorkout() {
            return workout;
        }

        /**
         * One day's workout. Serializable: passed in Intents.
         */
        public static class Workouts implements Serializable {
            private String days;
            /**
             * Exercises must stay Serializable, because serializing a day also writes every
             * element of this list.
             */
            private List<Exercises> exercise;

            public String getDays() {
                return days;
            }

            public List<Exercises> getExercise() {
                return exercise;
            }

            /**
             * exeType 1 is sets x reps, anything else minutes. isComplete and isReplace are "0" or "1";
             * detail (row expanded) is kept by the app only.
             */
            public static class Exercises implements Serializable {
                private String excerciseId;
                private String exerciseName;
                private int exeType;
                /**
                 * Sets, reps and minutes are kept as the strings received. Under the class rule, a
                 * type-1 exercise is described by sets and reps, and any other type by minutes.
                 */
                private String sets;
                private String reps;
                private String minutes;
                private List<String> description;
                private List<String> videoLink;
                private String isComplete;
                private String isReplace;
                private boolean detail;

                public String getExcerciseId() {
                    return excerciseId;
                }

                public String getExerciseName() {
                    return exerciseName;
                }

                public int getExeType() {
                    return exeType;
                }

                public String getSets() {
                    return sets;
                }

                public String getReps() {
                    return reps;
                }

                public String getMinutes() {
                    return minutes;
                }

                public List<String> getDescription() {
                    return description;
                }

                public List<String> getVideoLink() {
                    return videoLink;
                }

                public String getIsComplete() {
                    return isComplete;
                }

                /**
                 * The change affects only this object, but any list or adapter holding the same
                 * object sees it at once. Keep to the "0"/"1" form so the value still compares
                 * like the server's own.
                 */
                public void setIsComplete(String isComplete) {
                    this.isComplete = isComplete;
                }

                public String getIsReplace() {
                    return isReplace;
                }

                public void setIsReplace(String isReplace) {
                    this.isReplace = isReplace;
                }

                public boolean isDetail() {
                    return detail;
                }

                public void setDetail(boolean detail) {
                    this.detail = detail;
                }
            }
        }
    }
}
