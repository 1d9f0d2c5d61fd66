package com.cylanex.models;

/**
 * Request body saving notes: a trainer's notes on a client (id = client id) or, for a
 * user, their own notes (id = own id).
 */
public class UpdateNoteRequest {
    private String id;
    private String userType;
    private String notes;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
