/*
 * Holds a route start point as lat and lng doubles read from JSON and stored in Realm; a missing
 * key leaves 0.0, so an absent point cannot be told apart from the coordinates 0,0.
 */
package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class StartPointRoutes extends RealmObject {

    @SerializedName("lat")
    private double latRoutes;
    @SerializedName("lng")
    private double lngRoutes;


    public double getLatRoutes() {
        return latRoutes;
    }

    public void setLatRoutes(double latRoutes) {
        this.latRoutes = latRoutes;
    }

    public double getLngRoutes() {
        return lngRoutes;
    }

    public void setLngRoutes(double lngRoutes) {
        this.lngRoutes = lngRoutes;
    }
    public StartPointRoutes() {
    }
}
