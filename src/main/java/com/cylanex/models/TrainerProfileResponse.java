/*
 * Carries a status code, a message and one trainer profile, including client counts, charges,
 * social accounts and a list of specialties. The specialties use the nested SpecialistData type,
 * whose field is specialty. The top-level SpecialistData in this package instead uses a field
 * named specialist.
 */
package com.cylanex.models;

import java.util.List;

/**
 * Reply with the logged-in trainer's profile.
 */
public class TrainerProfileResponse {
    private int statusCode;
    private String message;
    private TrainerProfileInfo data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public TrainerProfileInfo getData() {
        return data;
    }

    public static class TrainerProfileInfo {
        private String name;
        private String email;
        private String profilePic;
        private String phoneNumber;
        private String background;
        private String trainerId;
        /**
         * Client counts are Strings here, while the client list reply uses an int total, so parse
         * them before doing arithmetic.
         */
        private String totalClients;
        private String newClients;
        private String charges;
        /**
         * The declared type is the nested SpecialistData, which shadows the top-level class of the
         * same name inside this class.
         */
        private List<SpecialistData> specialtiesData;
        private String fbAccount;
        private String twitterAccount;
        private String instagramAccount;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getBackground() {
            return background;
        }

        public String getTrainerId() {
            return trainerId;
        }

        public String getTotalClients() {
            return totalClients;
        }

        public String getNewClients() {
            return newClients;
        }

        public String getCharges() {
            return charges;
        }

        public List<SpecialistData> getSpecialtiesData() {
            return specialtiesData;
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

        /**
         * Not Serializable, unlike the top-level SpecialistData, so these entries cannot be
         * written with Java serialization.
         */
        public static class SpecialistData {
            private String specialty;

            public String getSpecialty() {
                return specialty;
            }
        }
    }
}
