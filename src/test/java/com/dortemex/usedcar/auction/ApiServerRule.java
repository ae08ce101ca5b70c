package com.dortemex.usedcar.auction;

import com.dortemex.stub.server.ApiServer;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in API server for a test and points the app (usedcar.api.host) and the
 * monitoring library (dt.api.host) at it. The port of the previous test is taken again when free:
 * the dt upload URLs are fixed once per class loader.
 */
public class ApiServerRule extends ExternalResource {

    private static int lastPort;
    private ApiServer server;

    @Override
    protected void before() {
        try {
            // Retries the previous port so dt upload URLs, fixed on first load, still reach the
            // server. On the first run lastPort is 0, which means any free port.
            server = ApiServer.start(lastPort);
        } catch (IllegalStateException busy) {
            // A taken port throws IllegalStateException, and port 0 then takes any free one.
            server = ApiServer.start(0);
        }
        lastPort = server.port();
        System.setProperty("usedcar.api.host", server.baseUrl());
        System.setProperty("dt.api.host", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("usedcar.api.host");
        System.clearProperty("dt.api.host");
        server.stop();
    }

    public ApiServer server() {
        return server;
    }
}
