/*
 * Request body with a trainer id and charges, where charges is held as a String rather than a
 * number.
 */
package com.cylanex.models;

public class SubscribeTrainerRequest {
    private String charges;
    private String trainerId;

    public String getCharges() {
        return charges;
    }

    public void setCharges(String charges) {
        this.charges = charges;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(String trainerId) {
        this.trainerId = trainerId;
    }
}
