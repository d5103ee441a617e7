package com.eldelin.panonia2.models.retrofit_models.shared_list_data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one service (not stored), passed in a Bundle, so it and its language blocks are
 * Serializable. The screens fall back to the "hr" block, so that one must be present.
 */
public class ServicesData implements Serializable {

    @SerializedName("featured_image")
    private String featuredImage;
    @SerializedName("hr")
    private ServicesTranslation hr;
    @SerializedName("en")
    private ServicesTranslation en;
    @SerializedName("de")
    private ServicesTranslation de;
    @SerializedName("it")
    private ServicesTranslation it;
    @SerializedName("sk")
    private ServicesTranslation sk;

    public String getFeaturedImage() {
        return featuredImage;
    }

    public ServicesTranslation getHr() {
        return hr;
    }

    public ServicesTranslation getEn() {
        return en;
    }

    public ServicesTranslation getDe() {
        return de;
    }

    public ServicesTranslation getIt() {
        return it;
    }

    public ServicesTranslation getSk() {
        return sk;
    }
}
