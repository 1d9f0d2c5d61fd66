/*
 * Builds Retrofit proxies for service interfaces such as MyService from one shared static Retrofit
 * instance. The credential overload turns a username and password into a Basic token. The token
 * overload adds an interceptor that stamps the token on every request, and it rebuilds the shared
 * instance the first time each distinct token appears.
 */
package com.cylanex.webservice;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    final static String API_BASE_URL = "https://web.fitness-backend.example/";

    private final static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    /**
     * Starts with the client from buildClient. createService later swaps a token client into this
     * same builder.
     */
    final static Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(API_BASE_URL)
            .client(buildClient())
            .addConverterFactory(GsonConverterFactory.create());

    private static Retrofit retrofit;

    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, null, null);
    }

    public static <S> S createService(Class<S> serviceClass, String username, String password) {
        if (!checkEmptyString(username) && !checkEmptyString(password)) {
            // Credentials.basic yields a value of the form Basic plus base64 of user:pass. If
            // either the username or the password is blank, auth is skipped entirely.
            String authToken = Credentials.basic(username, password);
            return createService(serviceClass, authToken);
        }
        return createService(serviceClass, null);
    }

    public static <S> S createService(Class<S> serviceClass, final String authToken) {
        if (!checkEmptyString(authToken)) {
            MyOkHttpInterceptor interceptor =
                    new MyOkHttpInterceptor(authToken);

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // The check uses equals, so the same token given twice adds nothing. A new token adds
            // another pair of interceptors, and because each one replaces the header in turn, the
            // token added last is the one sent.
            if (!httpClient.interceptors().contains(interceptor)) {
                httpClient.addInterceptor(interceptor);
                httpClient.addInterceptor(logging);

                // This client comes from httpClient, not buildClient, so it has OkHttp's default
                // timeouts and not the long ones.
                builder.client(httpClient.build());
                retrofit = builder.build();
            }
        }
        // Without a token, fall back to the unauthenticated client
        if (retrofit == null) {
            retrofit = builder.build();
        }
        // Once retrofit is set it is reused, so a later call without a token still gets any token
        // client built earlier.
        return retrofit.create(serviceClass);
    }

    private static OkHttpClient buildClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // 500000 seconds is about 5.8 days, for connect and read alike.
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(500000, TimeUnit.SECONDS)
                .readTimeout(500000, TimeUnit.SECONDS)
                .build();
    }

    public static class MyOkHttpInterceptor implements Interceptor {

        final String tokenServer;

        MyOkHttpInterceptor(final String tokenServer){
            this.tokenServer = tokenServer;
        }

        @Override
        public Response intercept(final Chain chain) throws IOException {

            final Request originalRequest = chain.request();
            final Request newRequest = originalRequest.newBuilder()
                    .header("Authorization", tokenServer)
                    .build();
            return chain.proceed(newRequest);

        }

        // Equal for the same token, so the containment check finds an interceptor already added.
        @Override
        public boolean equals(Object o) {
            return o instanceof MyOkHttpInterceptor && tokenServer.equals(((MyOkHttpInterceptor) o).tokenServer);
        }

        @Override
        public int hashCode() {
            return tokenServer.hashCode();
        }
    }

    public static boolean checkEmptyString(String value) {
        // A whitespace-only value counts as empty, so "  " returns true.
        return (value == null || value.trim().isEmpty());
    }


}
