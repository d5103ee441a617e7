/*
 * Maps one recommended-route JSON object onto a Realm record; Gson fills each field from its
 * @SerializedName key and the getters only read them back.
 */
package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Recommended route (a list of locations) stored in Realm.
 */
public class LocationRoutesResponse extends RealmObject {

    @SerializedName("id")
    private int id;
    @SerializedName("meta")
    private LocationRoutesMeta metaLocationRoutes;
    @SerializedName("translations")
    private TranslationsResponse translations;
    /**
     * The images sit under the JSON key "slike".
     */
    @SerializedName("slike")
    private ImagesResponse images;

    public int getId() {
        return id;
    }

    public LocationRoutesMeta getMetaLocationRoutes() {
        return metaLocationRoutes;
    }

    public TranslationsResponse getTranslations() {
        return translations;
    }

    public ImagesResponse getImages() {
        return images;
    }

    /**
     * Realm and Gson create instances through this no-argument constructor.
     */
    public LocationRoutesResponse() {
    }
}
