/*
 * Event holder that wraps a raw Object array and an isAdmin flag, which defaults to false.
 */
package com.cylanex.models;

public class ReceivedMessageEventModel {

    private boolean isAdmin;
    private Object[] msgObj;

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    /**
     * The varargs array is stored as given. Calling with no arguments stores an empty array, and
     * passing one Object[] stores that same array.
     */
    public ReceivedMessageEventModel(Object... msgObj) {
        this.msgObj = msgObj;
    }

    public Object[] getMsgObj() {
        return msgObj;
    }

    public void setMsgObj(Object... msgObj) {
        this.msgObj = msgObj;
    }
}
