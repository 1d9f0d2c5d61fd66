/*
 * Holds a status code, a message and one client's record, reusing the client type from the client
 * list reply so both replies carry the same fields.
 */
package com.cylanex.models;

/**
 * Reply with one client's details.
 */
public class ClientDetailsResponse {
    private int statusCode;
    private String message;
    private MyClientResponse.DataBean.ClientsData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public MyClientResponse.DataBean.ClientsData getData() {
        return data;
    }
}
