package com.eldelin.panonia2.models;

import com.eldelin.panonia2.api.ApiSingleton;

import java.util.ArrayList;

/**
 * An info entry. An empty subtype marks a root; subtypes holds the parent ids. lat and lng start
 * at -1, meaning no map point.
 */
public class OneInfo {
    private String title;
    private String content;
    private String type;
    private String subtype;
    private String[] subtypes;
    private int infoId;
    private boolean hasChild;
    private double lat = -1;
    private double lng = -1;
    private ArrayList<String> images;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setSubtypes(String[] subtypes) {
        this.subtypes = subtypes;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSubtype() {
        return subtype;
    }

    public int getInfoId() {
        return infoId;
    }

    /**
     * True when the entry has child entries, so a tap opens another list rather than the details.
     */
    public boolean getHasChilds() {
        return hasChild;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Full image URLs, one per slot. An empty slot stays "" so positions match the four slots;
     * returns null when no images were set.
     */
    public ArrayList<String> getImages() {
        if (images == null) {
            return null;
        }
        ArrayList<String> tmpImages = new ArrayList<>();
        for (String image : images) {
            if (image != null && !image.equals("")) {
                tmpImages.add(ApiSingleton.IMAGES_PATH + image);
            } else {
                tmpImages.add("");
            }
        }
        return tmpImages;
    }

    /**
     * subtypes must be non-null. The first entry that is not a number ends the search with false.
     */
    public Boolean isInSubytpe(int subtypeId) {
        for (String s : subtypes) {
            try {
                if (Integer.parseInt(s) == subtypeId) return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
