/*
 * Pairs a string id with a float rating as a Realm-stored object; with no @SerializedName, Gson
 * uses the field names id and rating as JSON keys, and with no @PrimaryKey Realm keeps one row per
 * insert even when ids repeat.
 */
package com.eldelin.panonia2.models.retrofit_models;

import io.realm.RealmObject;

public class RatingResponse extends RealmObject {
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public float getRating() {
        return rating;
    }
    public void setRating(float rating) {
        this.rating = rating;
    }
    public RatingResponse(String id, float rating) {
        this.id = id;
        this.rating = rating;
    }
    public RatingResponse() {
    }
    private String id;
    private float rating;
}
