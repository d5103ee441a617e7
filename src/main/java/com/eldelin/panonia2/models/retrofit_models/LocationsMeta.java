package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The "meta" block of a location. services is a plain JSON string array of service ids ("8" to
 * "16"), read through StringRealmType; it must not be missing.
 */
public class LocationsMeta extends RealmObject {

    @SerializedName("basic")
    private BasicLocations basic;
    @SerializedName("loc")
    private LocLocations loc;
    @SerializedName("services")
    private RealmList<RealmString> services;

    public BasicLocations getBasic() {
        return basic;
    }

    public LocLocations getLoc() {
        return loc;
    }

    public RealmList<RealmString> getServices() {
        return services;
    }

    public LocationsMeta() {
    }
}
