package com.cylanex.webservice;

import retrofit2.Retrofit;

/**
 * The client for file upload; same server as ApiClient.
 */
public class ApiClient2 {

    public static Retrofit getClient() {
        return ApiClient.getClient();
    }
}
