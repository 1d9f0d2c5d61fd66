/*
 * Holds a status code, a message and a data object with one page of tasks and their total. Each
 * task is a read-only record except completeStatus, whose setter lets a task be marked done or
 * undone on the object already held.
 */
package com.cylanex.models;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing a page of tasks; totalTask counts them over all pages.
 */
public class TaskListResponse {
    private int statusCode;
    private String message;
    private TaskData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public TaskData getData() {
        return data;
    }

    public static class TaskData {
        private List<Task> task;
        /**
         * Counts tasks over all pages, so it can exceed task.size(), which holds just this page.
         */
        private int totalTask;

        public List<Task> getTask() {
            return task;
        }

        public int getTotalTask() {
            return totalTask;
        }

        /**
         * Serializable: passed in Intents. addedDate is epoch milliseconds; autoCreated "0" means
         * added from the app; completeStatus is "0" or "1".
         */
        public static class Task implements Serializable {
            private String taskId;
            private String taksTitle;
            private String description;
            /**
             * Stored as a long, so it can go straight into java.util.Date or
             * Calendar.setTimeInMillis. Being primitive, it reads 0 rather than null when the
             * reply omits it.
             */
            private long addedDate;
            private String autoCreated;
            private String userName;
            private String completeStatus;

            public String getTaskId() {
                return taskId;
            }

            public String getTaksTitle() {
                return taksTitle;
            }

            public String getDescription() {
                return description;
            }

            public long getAddedDate() {
                return addedDate;
            }

            public String getAutoCreated() {
                return autoCreated;
            }

            public String getUserName() {
                return userName;
            }

            public String getCompleteStatus() {
                return completeStatus;
            }

            /**
             * Takes the same "0"/"1" text as the reply. The new value is not transient, so it is
             * kept when the task is serialized.
             */
            public void setCompleteStatus(String completeStatus) {
                this.completeStatus = completeStatus;
            }
        }
    }
}
