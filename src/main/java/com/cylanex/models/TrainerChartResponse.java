/*
 * Response model for trainer chart data, holding a message, a status code and a nested GraphData.
 * GraphData has three int counters, which read 0 if never set, and two lists of Float values. The
 * lists stay null until set, so callers must check them before iterating. Every field has a plain
 * getter and setter, and nothing is checked or derived here.
 */
package com.cylanex.models;

import java.util.List;

public class TrainerChartResponse {

    private String message;
    private GraphData data;
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GraphData getData() {
        return data;
    }

    public void setData(GraphData data) {
        this.data = data;
    }

    public static class GraphData {

        public int getClients() {
            return clients;
        }

        public void setClients(int clients) {
            this.clients = clients;
        }

        private int unreadChat;
        private int pendingTask;
        private int clients;
        /**
         * The entries are boxed Float values, so a single element can be null as well as the whole
         * list.
         */
        private List<Float> client_graph;
        private List<Float> payment_graph;

        public int getUnreadChat() {
            return unreadChat;
        }

        public void setUnreadChat(int unreadChat) {
            this.unreadChat = unreadChat;
        }

        public int getPendingTask() {
            return pendingTask;
        }

        public void setPendingTask(int pendingTask) {
            this.pendingTask = pendingTask;
        }

        public List<Float> getClient_graph() {
            return client_graph;
        }

        public void setClient_graph(List<Float> client_graph) {
            this.client_graph = client_graph;
        }

        public List<Float> getPayment_graph() {
            return payment_graph;
        }

        public void setPayment_graph(List<Float> payment_graph) {
            this.payment_graph = payment_graph;
        }
    }
}
