package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The "meta" block of a recommended route: the ids of its locations as a plain JSON string array,
 * read through StringRealmType. It must not be missing.
 */
public class LocationRoutesMeta extends RealmObject {

    @SerializedName("locations")
    private RealmList<RealmString> locations;

    public RealmList<RealmString> getLocations() {
        return locations;
    }

    public LocationRoutesMeta() {
    }
}
