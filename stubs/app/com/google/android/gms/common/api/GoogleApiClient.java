// Stand-in for Google Play services' GoogleApiClient (a Google service, not to be had here):
// connect and disconnect only flip a flag and write a log line (tag "GoogleApiClient").
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final List<Object> apis;
    private boolean connected;

    GoogleApiClient(List<Object> apis) {
        this.apis = apis;
    }

    /**
     * Connects at once here. The real client connects asynchronously.
     */
    public void connect() {
        connected = true;
        Log.i("GoogleApiClient", "connect " + apis);
    }

    public void disconnect() {
        connected = false;
        Log.i("GoogleApiClient", "disconnect " + apis);
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        private final List<Object> apis = new ArrayList<Object>();

        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(apis);
        }
    }
}
