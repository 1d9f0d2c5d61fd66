package com.cylanex.models;

import java.io.Serializable;

/**
 * One specialty of a trainer in the trainer lists. Serializable because trainers travel in
 * Intents.
 */
public class SpecialistData implements Serializable {
    private String specialist;

    public String getSpecialist() {
        return specialist;
    }
}
