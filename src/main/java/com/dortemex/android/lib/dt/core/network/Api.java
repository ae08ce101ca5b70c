package com.dortemex.android.lib.dt.core.network;

/**
 * Host of the log-report server. HOST is not final: the *Api classes read it when they load,
 * after Dt.init has called initApi.
 */
public class Api {

    public static final String HOST_PRODUCT = "https://log-report.dealer-app.example";
    public static final String HOST_WORK = "https://log-report.dealer-app-work.example";

    /**
     * Defaults to production, so a class that reads HOST before initApi runs gets HOST_PRODUCT.
     */
    public static String HOST = HOST_PRODUCT;

    /**
     * The system property "dt.api.host", when set, points the uploads at another server (the
     * stand-in server of the tests and the start command).
     */
    public static void initApi(boolean isWork) {
        String host = System.getProperty("dt.api.host");
        // An empty property counts as unset; a set one wins over isWork, so isWork=true still uses
        // the property's host.
        HOST = host != null && !host.isEmpty() ? host : isWork ? HOST_WORK : HOST_PRODUCT;
    }
}
