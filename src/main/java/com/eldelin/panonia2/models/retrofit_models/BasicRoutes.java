/*
 * Gson reads these fields from the JSON keys named in the annotations, and Realm stores the object
 * as read. With no setters, values come only from parsing or from the database, and a key missing
 * from the JSON leaves its field null.
 */
package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Contact and route facts under "meta" → "basic". Every value is a String, including length,
 * points, duration and ascent. The field name lenghtRoutes (sic) is part of the stored schema.
 */
public class BasicRoutes extends RealmObject {

    @SerializedName("city")
    private String city;
    @SerializedName("address")
    private String address;
    /**
     * Phone, mail and web use the same keys as BasicLocations but fields with a Routes suffix.
     */
    @SerializedName("phone")
    private String phoneRoutes;
    @SerializedName("mail")
    private String mailRoutes;
    @SerializedName("web")
    private String webRoutes;
    @SerializedName("contact")
    private String contact;
    /**
     * The JSON key is spelled correctly; only the field and its getter carry the other spelling.
     */
    @SerializedName("length")
    private String lenghtRoutes;
    @SerializedName("path_type")
    private String pathTypeRoutes;
    /**
     * Lowest and highest point, like the starting and destination points below, are kept as text
     * as received; nothing here parses them.
     */
    @SerializedName("lowest_point")
    private String lowestPoint;
    @SerializedName("highest_point")
    private String highestPoint;
    @SerializedName("difficulty")
    private String difficultyRoutes;
    @SerializedName("duration")
    private String durationRoutes;
    @SerializedName("starting_point")
    private String startingPointRoutes;
    @SerializedName("destination_point")
    private String destinationPoint;
    @SerializedName("ascent")
    private String ascentRoutes;

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneRoutes() {
        return phoneRoutes;
    }

    public String getMailRoutes() {
        return mailRoutes;
    }

    public String getWebRoutes() {
        return webRoutes;
    }

    public String getContact() {
        return contact;
    }

    public String getLenghtRoutes() {
        return lenghtRoutes;
    }

    public String getPathTypeRoutes() {
        return pathTypeRoutes;
    }

    public String getLowestPoint() {
        return lowestPoint;
    }

    public String getHighestPoint() {
        return highestPoint;
    }

    public String getDifficultyRoutes() {
        return difficultyRoutes;
    }

    public String getDurationRoutes() {
        return durationRoutes;
    }

    public String getStartingPointRoutes() {
        return startingPointRoutes;
    }

    public String getDestinationPoint() {
        return destinationPoint;
    }

    public String getAscentRoutes() {
        return ascentRoutes;
    }

    /**
     * Realm and Gson create instances through this no-argument constructor.
     */
    public BasicRoutes() {
    }
}
