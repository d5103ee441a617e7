/*
 * Holds the meta block of a route entry: a basic and a gpx sub-object, a category string and two
 * int values, stored in Realm as a linked object. None of the fields carries @Expose, so parsing
 * them relies on a Gson that does not require that annotation.
 */
package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class RoutesMeta extends RealmObject{
    @SerializedName("basic")
    private BasicRoutes basic;
    @SerializedName("route_category")
    private String routeCategory;
    @SerializedName("gpx")
    private GpxRoutes gpx;
    @SerializedName("suggested")
    private int suggested;
    /**
     * The JSON key is izdvojeno while the field is featuredCikloRoutes; renaming the field is
     * harmless, but changing this key breaks parsing. A missing key leaves 0.
     */
    @SerializedName("izdvojeno")
    private int featuredCikloRoutes;

    public BasicRoutes getBasic() {
        return basic;
    }
    public void setBasic(BasicRoutes basic) {
        this.basic = basic;
    }
    public String getRouteCategory() {
        return routeCategory;
    }
    public void setRouteCategory(String routeCategory) {
        this.routeCategory = routeCategory;
    }
    public GpxRoutes getGpx() {
        return gpx;
    }
    public void setGpx(GpxRoutes gpx) {
        this.gpx = gpx;
    }

    public int getSuggested() {
        return suggested;
    }
    public void setSuggested(int suggested) {
        this.suggested = suggested;
    }
    public int getFeaturedCikloRoutes() {
        return featuredCikloRoutes;
    }
    public void setFeaturedCikloRoutes(int featuredCikloRoutes) {
        this.featuredCikloRoutes = featuredCikloRoutes;
    }

    public RoutesMeta() {
    }
}
