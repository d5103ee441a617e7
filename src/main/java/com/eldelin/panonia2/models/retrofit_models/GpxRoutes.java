package com.eldelin.panonia2.models.retrofit_models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * GPX data of a route under "meta" → "gpx". pathRoutes is relative to ApiSingleton.API_UPLOAD_URL
 * and fileNameRoutes is the bare name that RestInterface.readGpx expects.
 */
public class GpxRoutes extends RealmObject {

    @SerializedName("start_point")
    private StartPointRoutes startPointRoutes;
    @SerializedName("url")
    private String url;
    @SerializedName("path")
    private String pathRoutes;
    @SerializedName("file_name")
    private String fileNameRoutes;

    public StartPointRoutes getStartPointRoutes() {
        return startPointRoutes;
    }

    public String getUrl() {
        return url;
    }

    public String getPathRoutes() {
        return pathRoutes;
    }

    public String getFileNameRoutes() {
        return fileNameRoutes;
    }

    public GpxRoutes() {
    }
}
