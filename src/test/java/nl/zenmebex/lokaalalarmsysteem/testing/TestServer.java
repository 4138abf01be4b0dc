package nl.zenmebex.lokaalalarmsysteem.testing;

import java.io.IOException;

import stubs.WebServiceStub;
import unnamed.ServerConfig;

/**
 * One stand-in web service for the whole test run, since the app's connector keeps the first root
 * URL it is given. Tests use fresh e-mail addresses, so they do not see each other's accounts.
 */
public final class TestServer {

    private static WebServiceStub server;
    private static int count;

    public static synchronized WebServiceStub get() {
        if (server == null) {
            try {
                server = new WebServiceStub(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        ServerConfig.baseUrl = server.baseUrl();
        return server;
    }

    public static synchronized String newEmail() {
        return "user" + (++count) + "-" + System.nanoTime() + "@example.org";
    }
}
