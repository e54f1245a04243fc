// Stand-in for Google's App Indexing API (a Google service, not to be had here):
// start and end only write a log line (tag "AppIndex") naming the action.
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {
    public static final String API = "AppIndex.API";
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }

    public static final class AppIndexApi {
        /**
         * Returns nothing, unlike the real call's PendingResult.
         */
        public void start(GoogleApiClient client, Action action) {
            Log.i("AppIndex", "start " + action + " connected=" + client.isConnected());
        }

        public void end(GoogleApiClient client, Action action) {
            Log.i("AppIndex", "end " + action + " connected=" + client.isConnected());
        }
    }
}
