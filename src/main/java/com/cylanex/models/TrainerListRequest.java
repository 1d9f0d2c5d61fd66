/*
 * Request body with a method name and a pagination value, both held as Strings.
 */
package com.cylanex.models;

public class TrainerListRequest {
    private  String method_name;
    private String pagination;

    public String getMethod_name() {
        return method_name;
    }

    public void setMethod_name(String method_name) {
        this.method_name = method_name;
    }

    public String getPagination() {
        return pagination;
    }

    public void setPagination(String pagination) {
        this.pagination = pagination;
    }
}
