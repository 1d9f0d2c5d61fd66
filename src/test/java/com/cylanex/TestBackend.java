package com.cylanex;

import java.io.IOException;
import java.net.ServerSocket;

import stub.server.StubServer;

/** Starts the backend stand-in once per test JVM on free ports and points the app's settings at it. */
public final class TestBackend {

    public static StubServer server;

    private TestBackend() {
    }

    /** The running stand-in, or null where the settings already name a server that runs outside. */
    public static synchronized StubServer start() {
        if (server == null && System.getProperty("cylanex.server") == null) {
            int http = freePort();
            int socket = freePort();
            server = StubServer.start(http, socket);
            System.setProperty("cylanex.server", "http://127.0.0.1:" + http + "/");
            System.setProperty("cylanex.socket", "http://127.0.0.1:" + socket);
        }
        return server;
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
