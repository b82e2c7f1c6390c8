/*
 * Builds the HTTP clients that WeatherService hands to RSSReader, each with its own connect and
 * read timeouts.
 */
package com.example.m8launcher;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpManager {

    /**
     * A new client for each load, so a stalled feed server can hold up a load for at most the
     * two timeouts.
     */
    public static HttpClient getNewHttpClient() {
        HttpParams params = new BasicHttpParams();
        // Connecting fails after 10 seconds; once connected, 20 seconds with no data fails the
        // read, and RSSReader.load wraps either error.
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 20000);
        return new DefaultHttpClient(params);
    }

    private HttpManager() {
    }
}
