// Stand-in for Google Play services' Api: Play services cannot run here; this names a service a GoogleApiClient is built for.
package com.google.android.gms.common.api;

/** Names a Play service, such as {@code LocationServices.API}. */
public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
