package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Holds the value of key "5" in Translations: one title and content pair, like TranslationOne.
 */
public class TitledContentBlock extends RealmObject {

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public TitledContentBlock() {
    }
}
