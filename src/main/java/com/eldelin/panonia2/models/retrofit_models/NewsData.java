/*
 * Carries one news post as Gson parses it: a date and featured image shared by all languages, then
 * a title, content and gallery for each of five languages, read back only through getters. Gson
 * builds the object with the implicit no-argument constructor, so the gallery initializers run
 * first and a gallery key absent from the JSON leaves its empty list.
 */
package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one news post (not stored), passed in a Bundle, so it is Serializable. Title,
 * content and gallery (image URLs) come per language suffix (hr, en, de, it, sk). A missing
 * gallery stays an empty list, because NewsUtils adds it without a null check.
 */
public class NewsData implements Serializable {

    /**
     * Kept as the server's raw text; nothing here parses or checks its format.
     */
    @SerializedName("date")
    private String date;
    /**
     * One image for the post, not split by language like the fields below.
     */
    @SerializedName("featured_image")
    private String featuredImage;
    @SerializedName("title_hr")
    private String titleHr;
    @SerializedName("content_hr")
    private String contentHr;
    /**
     * Gson puts an ArrayList into a List field, so a parsed gallery stays Serializable just like
     * this initial one.
     */
    @SerializedName("gallery_hr")
    private List<String> galleryHr = new ArrayList<>();
    @SerializedName("title_en")
    private String titleEn;
    @SerializedName("content_en")
    private String contentEn;
    @SerializedName("gallery_en")
    private List<String> galleryEn = new ArrayList<>();
    @SerializedName("title_de")
    private String titleDe;
    @SerializedName("content_de")
    private String contentDe;
    @SerializedName("gallery_de")
    private List<String> galleryDe = new ArrayList<>();
    @SerializedName("title_it")
    private String titleIt;
    @SerializedName("content_it")
    private String contentIt;
    @SerializedName("gallery_it")
    private List<String> galleryIt = new ArrayList<>();
    @SerializedName("title_sk")
    private String titleSk;
    @SerializedName("content_sk")
    private String contentSk;
    @SerializedName("gallery_sk")
    private List<String> gallerySk = new ArrayList<>();

    public String getDate() {
        return date;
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

    /**
     * Returns the stored list itself, so a caller that changes it changes this post too; the same
     * holds for every gallery getter.
     */
    public List<String> getGalleryHr() {
        return galleryHr;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getContentEn() {
        return contentEn;
    }

    public List<String> getGalleryEn() {
        return galleryEn;
    }

    public String getTitleDe() {
        return titleDe;
    }

    public String getContentDe() {
        return contentDe;
    }

    public List<String> getGalleryDe() {
        return galleryDe;
    }

    public String getTitleIt() {
        return titleIt;
    }

    public String getContentIt() {
        return contentIt;
    }

    public List<String> getGalleryIt() {
        return galleryIt;
    }

    public String getTitleSk() {
        return titleSk;
    }

    public String getContentSk() {
        return contentSk;
    }

    public List<String> getGallerySk() {
        return gallerySk;
    }
}
