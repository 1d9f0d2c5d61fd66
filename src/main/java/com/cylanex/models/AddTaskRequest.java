package com.cylanex.models;

/**
 * Request body adding a task; userId is the linked client's id, or "" for none.
 */
public class AddTaskRequest {
    private String title;
    private String userId;
    private String description;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
