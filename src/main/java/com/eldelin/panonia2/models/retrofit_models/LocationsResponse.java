/*
 * Maps one location JSON object onto a Realm record: Gson fills each field from its
 * @SerializedName key, the nested meta, translation and image blocks become Realm objects of their
 * own, and the getters only read values back.
 */
package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Location record stored in Realm. subtype is a comma list of subcategory ids and must not be
 * null.
 */
public class LocationsResponse extends RealmObject {

    @SerializedName("id")
    private int id;
    /**
     * Stored as the raw comma list; nothing here splits it.
     */
    @SerializedName("subtype")
    private String subtype;
    @SerializedName("meta")
    private LocationsMeta metaLocation;
    @SerializedName("translations")
    private TranslationsResponse translations;
    @SerializedName("slike")
    private ImagesResponse images;

    public int getId() {
        return id;
    }

    public String getSubtype() {
        return subtype;
    }

    public LocationsMeta getMetaLocation() {
        return metaLocation;
    }

    public TranslationsResponse getTranslations() {
        return translations;
    }

    public ImagesResponse getImages() {
        return images;
    }

    public LocationsResponse() {
    }
}
