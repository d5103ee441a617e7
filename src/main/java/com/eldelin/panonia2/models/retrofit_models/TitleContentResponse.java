/*
 * Holds one title and content string pair from JSON for Realm storage; TranslationsResponse uses
 * it for each of its numbered keys, and either field is null when its key is absent.
 */
package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class TitleContentResponse extends RealmObject {

    @SerializedName("title")
    private String title;
    @SerializedName("content")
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

    public TitleContentResponse() {
    }
}
