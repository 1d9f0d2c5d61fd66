/*
 * Wraps a status code, a message and a data object with a list of trainers and the overall total.
 * Each trainer is a read-only record of profile text, pictures, social accounts and a list of
 * SpecialistData. Because SpecialistData is also Serializable, the whole record, specialties
 * included, survives Java serialization. isActive is the one field the app can change.
 */
package com.cylanex.models;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing trainers (a page of all trainers, a search, or the user's own trainers).
 * totalTrainers is the number of trainers over all pages.
 */
public class TrainerListModel {
    private int statusCode;
    private String message;
    private Trainers data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Trainers getData() {
        return data;
    }

    public static class Trainers {
        private List<TrainerData> trainers;
        /**
         * Counts every trainer over all pages, so it can be larger than trainers.size().
         */
        private int totalTrainers;

        public List<TrainerData> getTrainers() {
            return trainers;
        }

        public int getTotalTrainers() {
            return totalTrainers;
        }

        /**
         * Serializable: passed in Intents. paymentDate and isActive (1 = active) are set in the
         * user's own trainer list.
         */
        public static class TrainerData implements Serializable {
            private String id;
            private String name;
            /**
             * The charge is kept as text, so parse it before any arithmetic.
             */
            private String charges;
            private String background;
            private String profilePic;
            private String headerPic;
            private String instagramAccount;
            private String fbAccount;
            private String twitterAccount;
            /**
             * Relies on SpecialistData being Serializable; otherwise serializing a trainer with a
             * non-null list would throw NotSerializableException.
             */
            private List<SpecialistData> specialist;
            private String paymentDate;
            /**
             * Being primitive, it reads 0 (not active) when the reply omits it, rather than null.
             */
            private int isActive;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCharges() {
                return charges;
            }

            public String getBackground() {
                return background;
            }

            public String getProfilePic() {
                return profilePic;
            }

            public String getHeaderPic() {
                return headerPic;
            }

            public String getInstagramAccount() {
                return instagramAccount;
            }

            public String getFbAccount() {
                return fbAccount;
            }

            public String getTwitterAccount() {
                return twitterAccount;
            }

            public List<SpecialistData> getSpecialist() {
                return specialist;
            }

            public String getPaymentDate() {
                return paymentDate;
            }

            public int getIsActive() {
                return isActive;
            }

            /**
             * Changes the active flag on this object only; nothing here sends the change anywhere.
             */
            public void setIsActive(int isActive) {
                this.isActive = isActive;
            }
        }
    }
}
