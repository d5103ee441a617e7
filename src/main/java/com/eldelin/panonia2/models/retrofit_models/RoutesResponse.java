/*
 * Top-level route record as parsed from JSON and stored in Realm, keyed by id. It links a
 * RoutesMeta, a TranslationsResponse and an ImagesResponse, so copying it into Realm stores that
 * whole object graph along with it.
 */
package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RoutesResponse extends RealmObject {

    /**
     * id of the object we are parsing.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private String type;
    @SerializedName("subtype")
    private String subtype;
    @SerializedName("meta")
    private RoutesMeta metaRoutes;
    @SerializedName("translations")
    private TranslationsResponse translations;
    /**
     * Filled from the JSON key slike, not images.
     */
    @SerializedName("slike")
    private ImagesResponse images;
    /**
     * Raw int from has_child; a missing key reads as 0, the same as an explicit 0.
     */
    @SerializedName("has_child")
    private int hasChild;

    /**
     * Returns the primary key. A JSON record without id yields 0, and two such records collide on
     * that key: a plain insert of the second fails, while copyToRealmOrUpdate overwrites the
     * first.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public RoutesMeta getMetaRoutes() {
        return metaRoutes;
    }

    public void setMetaRoutes(RoutesMeta metaRoutes) {
        this.metaRoutes = metaRoutes;
    }

    public TranslationsResponse getTranslations() {
        return translations;
    }

    public void setTranslations(TranslationsResponse translations) {
        this.translations = translations;
    }

    public ImagesResponse getImages() {
        return images;
    }

    public void setImages(ImagesResponse images) {
        this.images = images;
    }

    public int getHasChild() {
        return hasChild;
    }

    public void setHasChild(int hasChild) {
        this.hasChild = hasChild;
    }

    public RoutesResponse() {
    }
}
