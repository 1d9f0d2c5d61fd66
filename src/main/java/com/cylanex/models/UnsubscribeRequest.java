/*
 * Request body naming a task id and a trainer id, both held as Strings.
 */
package com.cylanex.models;

public class UnsubscribeRequest {

    private String taskId;
    private String trainerId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(String trainerId) {
        this.trainerId = trainerId;
    }
}
