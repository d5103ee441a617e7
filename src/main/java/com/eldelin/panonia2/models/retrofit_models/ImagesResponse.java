package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The four fixed image slots, keys "0" to "3". Values are bare file names; the One* models add
 * ApiSingleton.IMAGES_PATH and treat "" or a missing slot as no image.
 */
public class ImagesResponse extends RealmObject {

    @SerializedName("0")
    private String imageZero;
    @SerializedName("1")
    private String imageOne;
    @SerializedName("2")
    private String imageTwo;
    @SerializedName("3")
    private String imageThree;

    public String getImageZero() {
        return imageZero;
    }

    public String getImageOne() {
        return imageOne;
    }

    public String getImageTwo() {
        return imageTwo;
    }

    public String getImageThree() {
        return imageThree;
    }

    public ImagesResponse() {
    }
}
