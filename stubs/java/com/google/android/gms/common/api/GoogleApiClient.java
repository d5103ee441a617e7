// Stand-in for Google Play services' GoogleApiClient: Play services cannot run here; this only carries the app's context and a connected flag.
package com.google.android.gms.common.api;

import android.content.Context;

/** A client for Play services. Connecting needs no service here, so it succeeds at once. */
public final class GoogleApiClient {

    private final Context context;
    private boolean connected;

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    /** Returns the application context the client was built with. */
    public Context getContext() {
        return context;
    }

    /** Marks the client connected. */
    public void connect() {
        connected = true;
    }

    /** Marks the client disconnected. */
    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Builds a {@link GoogleApiClient}. */
    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            Context application = context.getApplicationContext();
            this.context = application != null ? application : context;
        }

        /** Accepts a service to use; all services are available here, so nothing is kept. */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
