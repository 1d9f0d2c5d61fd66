package com.cylanex.webservice;

import retrofit2.Retrofit;

/**
 * The REST client, built by ServiceGenerator's builder. The system property cylanex.server, when
 * set, replaces the server the code names.
 */
public class ApiClient {

    private static String server() {
        return System.getProperty("cylanex.server", ServiceGenerator.API_BASE_URL);
    }

    public static Retrofit getClient() {
        return ServiceGenerator.builder.baseUrl(server()).build();
    }

    /**
     * codeUrl with its "scheme://host[:port]/" replaced by cylanex.server, when that is set.
     */
    public static String url(String codeUrl) {
        String server = System.getProperty("cylanex.server");
        return server == null ? codeUrl : server + codeUrl.replaceFirst("^[a-zA-Z]+://[^/]+/", "");
    }
}
