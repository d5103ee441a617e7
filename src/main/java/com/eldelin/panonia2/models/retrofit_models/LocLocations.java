package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A point read from "lat" and "lng". Shared by the event, location and info metas. A missing key
 * gives 0.0.
 */
public class LocLocations extends RealmObject {

    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public LocLocations() {
    }
}
