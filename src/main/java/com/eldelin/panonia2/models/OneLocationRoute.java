package com.eldelin.panonia2.models;

import com.eldelin.panonia2.api.ApiSingleton;

import java.util.ArrayList;

/**
 * A recommended route: a title, images and the ids of the locations along it.
 */
public class OneLocationRoute {
    private int routeId;
    private String title;
    private String content;
    private ArrayList<String> images;
    private String[] locationsIds;

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setLocationsIds(String[] locationsIds) {
        this.locationsIds = locationsIds;
    }

    public int getRouteId() {
        return routeId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * images must be non-null. Full image URLs; null or empty entries are dropped, like
     * OneLocation.getImages.
     */
    public ArrayList<String> getImages() {
        ArrayList<String> tmpImages = new ArrayList<>();
        for (String image : images) {
            if (image != null && !image.equals("")) {
                tmpImages.add(ApiSingleton.IMAGES_PATH + image);
            }
        }
        return tmpImages;
    }

    public String[] getLocationsIds() {
        return locationsIds;
    }
}
