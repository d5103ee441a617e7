/*
 * Groups the entries under JSON keys 1 to 5 into one Realm object, each key bound to its own field
 * type: TranslationOne, TranslationTwo and TranslationThree for keys 1 to 3, TitledContent for 4
 * and TitledContentBlock for 5. A key missing from the JSON leaves its field null, and Gson drops
 * keys other than these five, so callers must null-check each getter.
 */
package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Translations extends RealmObject {

    /**
     * The keys are matched as object member names, so the payload must be a JSON object; a JSON
     * array in its place makes Gson throw instead of filling these fields.
     */
    @SerializedName("1")
    @Expose
    private TranslationOne translationOne;
    @SerializedName("2")
    @Expose
    private TranslationTwo translationTwo;
    @SerializedName("3")
    @Expose
    private TranslationThree translationThree;
    @SerializedName("4")
    @Expose
    private TitledContent translationFour;
    @SerializedName("5")
    @Expose
    private TitledContentBlock translationFive;

    public TranslationOne getTranslationOne() {
        return translationOne;
    }

    public void setTranslationOne(TranslationOne translationOne) {
        this.translationOne = translationOne;
    }

    public TranslationTwo getTranslationTwo() {
        return translationTwo;
    }

    public void setTranslationTwo(TranslationTwo translationTwo) {
        this.translationTwo = translationTwo;
    }

    public TranslationThree getTranslationThree() {
        return translationThree;
    }

    public void setTranslationThree(TranslationThree translationThree) {
        this.translationThree = translationThree;
    }

    public TitledContent getTranslationFour() {
        return translationFour;
    }

    public void setTranslationFour(TitledContent translationFour) {
        this.translationFour = translationFour;
    }

    public TitledContentBlock getTranslationFive() {
        return translationFive;
    }

    public void setTranslationFive(TitledContentBlock translationFive) {
        this.translationFive = translationFive;
    }

    public Translations() {
    }
}
