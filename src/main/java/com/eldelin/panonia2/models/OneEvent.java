/*
 * Models one event that is filled through plain setters and is Serializable, so it can be passed
 * as a whole. The constructor sets -1 as the "not set" value for id, coordinates, month and year,
 * and 0 for rate. Month and year are parsed from the start string on first request and cached, and
 * isDateInRange relies on that. Image names are turned into full URLs by prefixing
 * ApiSingleton.IMAGES_PATH, and the transient location is rebuilt from lat and lng on demand.
 */
package com.eldelin.panonia2.models;

import android.location.Location;

import com.eldelin.panonia2.api.ApiSingleton;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class OneEvent implements Serializable {

    private String title;
    private String content;
    private ArrayList<String> images;
    private int eventId;
    private String[] subtypes;
    private int rate;
    private String starts;
    private String ends;
    private String eventLocation;
    private double lat;
    private double lng;
    private transient Location location;
    /**
     * Boxed, so it stays null until setHasChilds is called.
     */
    private Boolean hasChilds;
    private int month;
    private int year;
    private int ciklo;
    private JSONObject jsonEvent;

    /**
     * Title, content, images, subtypes and the date strings stay null until their setters run.
     */
    public OneEvent() {
        setDefaults();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setSubtypes(String[] subtypes) {
        this.subtypes = subtypes;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setStarts(String starts) {
        this.starts = starts;
    }

    public void setEnds(String ends) {
        this.ends = ends;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setHasChilds(Boolean hasChilds) {
        this.hasChilds = hasChilds;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getCiklo() {
        return ciklo;
    }

    public void setCiklo(int ciklo) {
        this.ciklo = ciklo;
    }

    /**
     * getMonth and getYear parse the start string only while their field is still -1, so calling
     * setMonth or setYear with a non-negative value skips the parsing.
     */
    void setDefaults() {
        rate = 0;
        lat = -1;
        lng = -1;
        month = -1;
        year = -1;
        eventId = -1;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Builds a new list on each call, with positions matching the stored list: ["a.jpg", "", null]
     * becomes [IMAGES_PATH + "a.jpg", "", ""]. setImages must be called first, because the list
     * starts null.
     */
    public ArrayList<String> getImages() {
        ArrayList<String> tmpImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i) != null && !images.get(i).equals("")) {
                tmpImages.add(ApiSingleton.IMAGES_PATH + images.get(i));
            } else {
                tmpImages.add("");
            }
        }
        return tmpImages;
    }

    public String[] getSubtypes() {
        return subtypes;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getEventId() {
        return eventId;
    }

    public int getRate() {
        return rate;
    }

    /**
     * Reuses one Location object and overwrites its coordinates on every call, so every caller
     * holds the same instance. The field is transient (Location is not Serializable), so a copy
     * passed between screens makes its own.
     */
    public Location getLocation() {
        if (location == null) {
            location = new Location("");
        }
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public String getStarts() {
        return starts;
    }

    public String getEnds() {
        return ends;
    }

    public Boolean getHasChilds() {
        return hasChilds;
    }

    // month is parsed lazily from a "dd.MM.yyyy ..." start date
    public int getMonth() {
        if (month > -1) {
            return month;
        }
        try {
            // The text before the first space is split on dots, and index 1 is the month: "d.m.y"
            // gives m. A null start string, fewer than two dot parts or non-numeric text is caught
            // and leaves month at -1, so the parse is tried again on the next call.
            month = Integer.parseInt(getStarts().split(" ")[0].split("\\.")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return month;
    }

    public int getYear() {
        if (year > -1) {
            return year;
        }
        try {
            // Same parse as getMonth, taking index 2 of the dot split. A year followed by more
            // text before the first space fails to parse and stays -1.
            year = Integer.parseInt(getStarts().split(" ")[0].split("\\.")[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return year;
    }

    /**
     * If the start date cannot be parsed, both parts stay -1, so this returns false unless the
     * caller also passes -1 for both.
     */
    public boolean isDateInRange(int month, int year) {
        return getYear() == year && getMonth() == month;
    }

    /**
     * Stops at the first entry that is not a number and returns false, even if a later entry would
     * match: ["3", "x", "7"] with 7 gives false. A null subtypes array throws from the loop,
     * outside the try.
     */
    public Boolean isInSubytpe(int subtypeId) {
        String[] tmpTypeId = getSubtypes();
        for (String s : tmpTypeId) {
            try {
                if (Integer.parseInt(s) == subtypeId) return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
