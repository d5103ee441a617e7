/*
 * Gson fills the fields from the JSON keys named in the annotations, and Realm stores the object.
 * There are no setters, so values come only from parsing or from the database, and a key missing
 * from the JSON leaves its field null.
 */
package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Address and contact strings of a location, under "meta" → "basic".
 */
public class BasicLocations extends RealmObject {

    @SerializedName("city")
    private String city;
    @SerializedName("address")
    private String address;
    @SerializedName("phone")
    private String phoneLocation;
    @SerializedName("mail")
    private String mailLocation;
    @SerializedName("web")
    private String webLocation;
    @SerializedName("contact")
    private String contact;

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneLocation() {
        return phoneLocation;
    }

    public String getMailLocation() {
        return mailLocation;
    }

    public String getWebLocation() {
        return webLocation;
    }

    public String getContact() {
        return contact;
    }

    /**
     * Realm and Gson create instances through this no-argument constructor.
     */
    public BasicLocations() {
    }
}
