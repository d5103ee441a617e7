/*
 * Stores the title and content found under JSON key 2 of Translations; its fields match
 * TranslationOne and TranslationThree, but Realm keeps it in its own table, so the types cannot be
 * swapped.
 */
package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class TranslationTwo extends RealmObject {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public TranslationTwo() {
    }
}
