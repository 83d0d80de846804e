package com.safedk.android.internal;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Stand-in for SafeDK's monitored input stream (SafeDK, the ad SDK monitor, is served by no
 * registry here): it reads through to the stream it wraps and keeps the connection it came from
 * until that connection is disconnected.
 */
public class f extends FilterInputStream {
    private HttpURLConnection connection;

    public f(InputStream in) {
        super(in);
    }

    public void a(HttpURLConnection connection) {
        this.connection = connection;
    }

    public void a() {
        connection = null;
    }
}
