/*
 * Holds one offer record as read from JSON by Gson, with each field bound to its JSON key through
 * @SerializedName and exposed through plain getters and setters that neither copy nor check
 * values. Title, content and gallery come as one set per suffix (Hr, En, De, It, Sk), so code that
 * picks a set must call the matching trio of getters itself. Unlike the other models in this
 * package it is not a RealmObject; it implements Serializable, and its state is only Strings and
 * Lists of Strings.
 */
package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field changes it, and copies serialized before that change then fail to read back.
 */
public class Offer implements Serializable{

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("post_type")
    @Expose
    private String postType;
    @SerializedName("featured_image")
    @Expose
    private String featuredImage;
    /**
     * Kept as the raw JSON string and never parsed here, so any sorting or comparing by date must
     * parse it first.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("title_hr")
    @Expose
    private String titleHr;
    @SerializedName("content_hr")
    @Expose
    private String contentHr;
    /**
     * Elements are image URL strings. A missing key leaves the list null, not empty.
     */
    @SerializedName("gallery_hr")
    @Expose
    private List<String> galleryHr = null;
    @SerializedName("title_en")
    @Expose
    private String titleEn;
    @SerializedName("content_en")
    @Expose
    private String contentEn;
    /**
     * The explicit null initializer runs in the implicit no-arg constructor, which Gson uses, and
     * is replaced only when the gallery_en key is present.
     */
    @SerializedName("gallery_en")
    @Expose
    private List<String> galleryEn = null;
    @SerializedName("title_de")
    @Expose
    private String titleDe;
    @SerializedName("content_de")
    @Expose
    private String contentDe;
    @SerializedName("gallery_de")
    @Expose
    private List<String> galleryDe = null;
    @SerializedName("title_it")
    @Expose
    private String titleIt;
    @SerializedName("content_it")
    @Expose
    private String contentIt;
    @SerializedName("gallery_it")
    @Expose
    private List<String> galleryIt = null;
    @SerializedName("title_sk")
    @Expose
    private String titleSk;
    @SerializedName("content_sk")
    @Expose
    private String contentSk;
    @SerializedName("gallery_sk")
    @Expose
    private List<String> gallerySk = null;

    /**
     * The id is a String here, unlike the int primary key of RoutesResponse, so matching the two
     * needs a conversion.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public String getTitleHr() {
        return titleHr;
    }

    public void setTitleHr(String titleHr) {
        this.titleHr = titleHr;
    }

    public String getContentHr() {
        return contentHr;
    }

    public void setContentHr(String contentHr) {
        this.contentHr = contentHr;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes images
     * changes this offer; the result may be null.
     */
    public List<String> getGalleryHr() {
        return galleryHr;
    }

    /**
     * Keeps the given reference as is; null is accepted and is later returned unchanged by
     * getGalleryHr.
     */
    public void setGalleryHr(List<String> galleryHr) {
        this.galleryHr = galleryHr;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getContentEn() {
        return contentEn;
    }

    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }

    public List<String> getGalleryEn() {
        return galleryEn;
    }

    public void setGalleryEn(List<String> galleryEn) {
        this.galleryEn = galleryEn;
    }

    public String getTitleDe() {
        return titleDe;
    }

    public void setTitleDe(String titleDe) {
        this.titleDe = titleDe;
    }

    public String getContentDe() {
        return contentDe;
    }

    public void setContentDe(String contentDe) {
        this.contentDe = contentDe;
    }

    public List<String> getGalleryDe() {
        return galleryDe;
    }

    public void setGalleryDe(List<String> galleryDe) {
        this.galleryDe = galleryDe;
    }

    public String getTitleIt() {
        return titleIt;
    }

    public void setTitleIt(String titleIt) {
        this.titleIt = titleIt;
    }

    public String getContentIt() {
        return contentIt;
    }

    public void setContentIt(String contentIt) {
        this.contentIt = contentIt;
    }

    public List<String> getGalleryIt() {
        return galleryIt;
    }

    public void setGalleryIt(List<String> galleryIt) {
        this.galleryIt = galleryIt;
    }

    public String getTitleSk() {
        return titleSk;
    }

    public void setTitleSk(String titleSk) {
        this.titleSk = titleSk;
    }

    public String getContentSk() {
        return contentSk;
    }

    public void setContentSk(String contentSk) {
        this.contentSk = contentSk;
    }

    public List<String> getGallerySk() {
        return gallerySk;
    }

    public void setGallerySk(List<String> gallerySk) {
        this.gallerySk = gallerySk;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
