package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The "meta" block of an info entry. The point must be present, because DataBaseManager reads it
 * without a null check.
 */
public class InfosMeta extends RealmObject {

    @SerializedName("infos_loc")
    private LocLocations infosLoc;

    public LocLocations getInfosLoc() {
        return infosLoc;
    }

    public InfosMeta() {
    }
}
