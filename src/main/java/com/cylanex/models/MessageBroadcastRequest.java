/*
 * Request body with three fields: the message text, a selectAll flag held as a String rather than
 * a boolean, and a list of client id strings. Each field starts null and has a plain getter and
 * setter.
 */
package com.cylanex.models;

import java.util.List;

public class MessageBroadcastRequest {
    private String message;
    private String selectAll;
    private List<String> clients_Id;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSelectAll() {
        return selectAll;
    }

    public void setSelectAll(String selectAll) {
        this.selectAll = selectAll;
    }

    public List<String> getClients_Id() {
        return clients_Id;
    }

    public void setClients_Id(List<String> clients_Id) {
        this.clients_Id = clients_Id;
    }
}
