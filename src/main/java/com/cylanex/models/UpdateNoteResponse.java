package com.cylanex.models;

/**
 * Reply to reading or saving notes; data.notes is the stored text.
 */
public class UpdateNoteResponse {
    private int statusCode;
    private String message;
    private NoteData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public NoteData getData() {
        return data;
    }

    public static class NoteData {
        private String notes;

        public String getNotes() {
            return notes;
        }
    }
}
