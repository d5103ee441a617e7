/*
 * Holds the translations block of a RoutesResponse, mapping JSON keys 1 to 4 to four
 * TitleContentResponse links stored in Realm. Unlike Translations, all four slots share one type
 * and there is no key 5, so any entry under 5 is dropped during parsing.
 */
package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class TranslationsResponse extends RealmObject {

    /**
     * Each of these fields stays null when its key is absent from the JSON, so callers must check
     * the getter result before reading title or content.
     */
    @SerializedName("1")
    private TitleContentResponse translationOne;
    @SerializedName("2")
    private TitleContentResponse translationTwo;
    @SerializedName("3")
    private TitleContentResponse translationThree;
    @SerializedName("4")
    private TitleContentResponse translationFour;

    public TitleContentResponse getTranslationOne() {
        return translationOne;
    }
    public void setTranslationOne(TitleContentResponse translationOne) {
        this.translationOne = translationOne;
    }
    public TitleContentResponse getTranslationTwo() {
        return translationTwo;
    }
    public void setTranslationTwo(TitleContentResponse translationTwo) {
        this.translationTwo = translationTwo;
    }
    public TitleContentResponse getTranslationThree() {
        return translationThree;
    }
    public void setTranslationThree(TitleContentResponse translationThree) {
        this.translationThree = translationThree;
    }
    public TitleContentResponse getTranslationFour() {
        return translationFour;
    }
    public void setTranslationFour(TitleContentResponse translationFour) {
        this.translationFour = translationFour;
    }

    public TranslationsResponse() {
    }
}
