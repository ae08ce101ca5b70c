/*
 * Request kinds RequestHelper knows: GET sends a query string, POST a body.
 */
package com.dortemex.android.lib.dt.core.network;

public enum HttpMethod {
    GET, POST
}
