package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one multimedia item (not stored). type is "brosure", "video" or "karta"; the
 * content holds the video URL or the PDF link. Title and content come per language suffix (hr,
 * en, de, it, sk).
 */
public class Multimedia {

    @SerializedName("type")
    private String type;
    @SerializedName("featured_image")
    private String featuredImage;
    @SerializedName("title_hr")
    private String titleHr;
    @SerializedName("content_hr")
    private String contentHr;
    @SerializedName("title_en")
    private String titleEn;
    @SerializedName("content_en")
    private String contentEn;
    @SerializedName("title_de")
    private String titleDe;
    @SerializedName("content_de")
    private String contentDe;
    @SerializedName("title_it")
    private String titleIt;
    @SerializedName("content_it")
    private String contentIt;
    @SerializedName("title_sk")
    private String titleSk;
    @SerializedName("content_sk")
    private String contentSk;

    public String getType() {
        return type;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public String getTitleHr() {
        return titleHr;
    }

    public String getContentHr() {
        return contentHr;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getContentEn() {
        return contentEn;
    }

    public String getTitleDe() {
        return titleDe;
    }

    public String getContentDe() {
        return contentDe;
    }

    public String getTitleIt() {
        return titleIt;
    }

    public String getContentIt() {
        return contentIt;
    }

    public String getTitleSk() {
        return titleSk;
    }

    public String getContentSk() {
        return contentSk;
    }
}
