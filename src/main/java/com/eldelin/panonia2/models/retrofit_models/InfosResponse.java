package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Info record stored in Realm. An empty subtype marks a root entry; otherwise it is a comma list
 * of parent ids. "has_child" is a JSON boolean; a missing key reads as false.
 */
public class InfosResponse extends RealmObject {

    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private String type;
    @SerializedName("subtype")
    private String subtype;
    @SerializedName("has_child")
    private boolean hasChild;
    @SerializedName("meta")
    private InfosMeta meta;
    @SerializedName("translations")
    private TranslationsResponse translations;
    @SerializedName("slike")
    private ImagesResponse images;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    public boolean getHasChild() {
        return hasChild;
    }

    public InfosMeta getMeta() {
        return meta;
    }

    public TranslationsResponse getTranslations() {
        return translations;
    }

    public ImagesResponse getImages() {
        return images;
    }

    public InfosResponse() {
    }
}
