package com.cylanex.models;

/**
 * Reply to adding a task; data.tasks is the one task created.
 */
public class AddTaskResponse {
    private int statusCode;
    private String message;
    private AddTaskData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public AddTaskData getData() {
        return data;
    }

    public static class AddTaskData {
        private TaskListResponse.TaskData.Task tasks;

        public TaskListResponse.TaskData.Task getTasks() {
            return tasks;
        }
    }
}
