package nl.zenmebex.lokaalalarmsysteem.testing;

import java.io.IOException;

import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

import org.robolectric.RuntimeEnvironment;

import stubs.WebServiceStub;
import unnamed.ServerConfig;

/**
 * One stand-in web service for the whole test run, which the app's connector is pointed at. Tests
 * use fresh e-mail addresses, so they do not see each other's accounts.
 */
public final class TestServer {

    private static WebServiceStub server;
    private static int count;

    /**
     * Creates the server once per run. Every call resets ServerConfig.baseUrl and the connector's
     * root URL, which also undoes serverDown().
     */
    public static synchronized WebServiceStub get() {
        if (server == null) {
            try {
                server = new WebServiceStub(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        ServerConfig.baseUrl = server.baseUrl();
        WebserviceConnector_.getInstance_(RuntimeEnvironment.getApplication()).setRootUrl(server.baseUrl());
        return server;
    }

    public static synchronized String newEmail() {
        // The counter keeps addresses unique within a run, and nanoTime() keeps them unique across
        // runs against the same server.
        return "user" + (++count) + "-" + System.nanoTime() + "@example.org";
    }
}
