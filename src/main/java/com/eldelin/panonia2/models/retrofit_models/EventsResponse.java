package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Event record stored in Realm. subtype is a comma list and must not be null. hasChild is a boxed
 * Boolean ("has_child": true/false), unlike the int flag of RoutesResponse.
 */
public class EventsResponse extends RealmObject {

    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private String type;
    @SerializedName("subtype")
    private String subtype;
    @SerializedName("has_child")
    private Boolean hasChild;
    @SerializedName("meta")
    private EventsMeta metaEvents;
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

    public Boolean getHasChild() {
        return hasChild;
    }

    public EventsMeta getMetaEvents() {
        return metaEvents;
    }

    public TranslationsResponse getTranslations() {
        return translations;
    }

    public ImagesResponse getImages() {
        return images;
    }

    public EventsResponse() {
    }
}
