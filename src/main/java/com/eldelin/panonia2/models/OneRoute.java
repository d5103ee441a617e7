/*
 * Models one route: descriptive text, contact data, track statistics, start coordinates and GPX
 * file details, with an optional parsed Gpx attached. The statistic getters replace a null or
 * empty value with "-" and store it back. getStartPoint and getGpxurl rebuild their value from
 * other fields on each call, and getRate fetches the rating from ApiSingleton while none is
 * cached. The constructor sets rate and routeId to -1 and isRecommended to false.
 */
package com.eldelin.panonia2.models;

import com.google.android.gms.maps.model.LatLng;
import com.eldelin.panonia2.api.ApiSingleton;

import java.util.ArrayList;

public class OneRoute {

    private String title;
    private String content;
    private ArrayList<String> images;
    private int routeId;
    private String routeCategory;
    private String tel;
    private String mail;
    private String web;
    private String contact;
    private String addr1;
    private String addr2;
    private int rate;
    private String time;
    private String length;
    private String start;
    private String finish;
    private String lowest;
    private String highest;
    private String ascent;
    private String type;
    private String duration;
    private String difficulty;
    private Boolean isRecommended;
    /**
     * Boxed and null until set; getStartPoint unboxes both, so it throws if either is missing.
     */
    private Double lat;
    private Double lng;
    /**
     * Overwritten by every getStartPoint call, so a value passed to setStartPoint is never
     * returned.
     */
    private LatLng startPoint;
    private String gpxfilename;
    private String gpxpath;
    /**
     * Overwritten by every getGpxurl call, so a value from setGpxurl is never returned.
     */
    private String gpxurl;
    /**
     * Shared by two accessor pairs, getGpx/setGpx and getGpxData/setGpxData, which read and write
     * the same field.
     */
    private Gpx gpx;
    private int featuredCikloRoutes;

    public OneRoute() {
        setDefaults();
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getRecommended() {
        return isRecommended;
    }

    public Gpx getGpx() {
        return gpx;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRouteCategory(String routeCategory) {
        this.routeCategory = routeCategory;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setAddr1(String addr1) {
        this.addr1 = addr1;
    }

    public void setAddr2(String addr2) {
        this.addr2 = addr2;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public void setLowest(String lowest) {
        this.lowest = lowest;
    }

    public void setHighest(String highest) {
        this.highest = highest;
    }

    public void setAscent(String ascent) {
        this.ascent = ascent;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setRecommended(Boolean recommended) {
        isRecommended = recommended;
    }

    public void setStartPoint(LatLng startPoint) {
        this.startPoint = startPoint;
    }

    public void setGpxfilename(String gpxfilename) {
        this.gpxfilename = gpxfilename;
    }

    public void setGpxpath(String gpxpath) {
        this.gpxpath = gpxpath;
    }

    public void setGpxurl(String gpxurl) {
        this.gpxurl = gpxurl;
    }

    public void setGpx(Gpx gpx) {
        this.gpx = gpx;
    }

    public int getFeaturedCikloRoutes() {
        return featuredCikloRoutes;
    }

    public void setFeaturedCikloRoutes(int featuredCikloRoutes) {
        this.featuredCikloRoutes = featuredCikloRoutes;
    }

    /**
     * A rate of -1 is what makes getRate ask ApiSingleton, and a routeId of -1 means no id has
     * been set.
     */
    void setDefaults() {
        rate = -1;
        routeId = -1;
        isRecommended = false;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Drops null and empty names, so indexes can differ from the stored list. setImages must be
     * called first, because the list starts null.
     */
    public ArrayList<String> getImages() {
        ArrayList<String> tmpImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i) != null && !images.get(i).equals("")) {
                tmpImages.add(ApiSingleton.IMAGES_PATH + images.get(i));
            }
        }
        return tmpImages;
    }

    public int getRouteId() {
        return routeId;
    }

    public String getRouteCategory() {
        return routeCategory;
    }

    public String getTel() {
        return tel;
    }

    public String getMail() {
        return mail;
    }

    public String getWeb() {
        return web;
    }

    public String getContact() {
        return contact;
    }

    public String getAddr1() {
        return addr1;
    }

    public String getAddr2() {
        return addr2;
    }

    /**
     * A null or empty value is replaced by "-" and written back, so the field itself changes on
     * first read. The following statistic getters, from getStart to getDifficulty, follow the same
     * rule.
     */
    public String getLength() {
        if (length == null || length.equals("")) {
            length = "-";
        }
        return length;
    }

    public String getStart() {
        if (start == null || start.equals("")) {
            start = "-";
        }
        return start;
    }

    public String getFinish() {
        if (finish == null || finish.equals("")) {
            finish = "-";
        }
        return finish;
    }

    public String getLowest() {
        if (lowest == null || lowest.equals("")) {
            lowest = "-";
        }
        return lowest;
    }

    public String getHighest() {
        if (highest == null || highest.equals("")) {
            highest = "-";
        }
        return highest;
    }

    public String getAscent() {
        if (ascent == null || ascent.equals("")) {
            ascent = "-";
        }
        return ascent;
    }

    public String getType() {
        if (type == null || type.equals("")) {
            type = "-";
        }
        return type;
    }

    public String getDuration() {
        if (duration == null || duration.equals("")) {
            duration = "-";
        }
        return duration;
    }

    public String getDifficulty() {
        if (difficulty == null || difficulty.equals("")) {
            difficulty = "-";
        }
        return difficulty;
    }

    /**
     * Returns the same field as getRecommended.
     */
    public Boolean getIsRecommended() {
        return isRecommended;
    }

    /**
     * Builds a new LatLng from lat and lng on each call: lat 45.5 and lng 18.7 give LatLng(45.5,
     * 18.7).
     */
    public LatLng getStartPoint() {
        startPoint = new LatLng(lat, lng);
        return startPoint;
    }

    public String getGpxfilename() {
        return gpxfilename;
    }

    public String getGpxpath() {
        return gpxpath;
    }

    /**
     * Plain string concatenation, so a null gpxpath produces API_UPLOAD_URL followed by the text
     * "null".
     */
    public String getGpxurl() {
        gpxurl = ApiSingleton.API_UPLOAD_URL + getGpxpath();
        return gpxurl;
    }

    public Gpx getGpxData() {
        return gpx;
    }

    public void setGpxData(Gpx gpx) {
        this.gpx = gpx;
    }

    /**
     * Any rate of 0 or more, including one from setRate(0), is returned without asking
     * ApiSingleton. An exception returns 0 without storing it, so the next call tries again, and a
     * fetched -1 also triggers another fetch on the next call.
     */
    public int getRate() {
        if (rate > -1) {
            return rate;
        }

        try {
            rate = ApiSingleton.getInstance().getRatingForId(getRouteId());
        } catch (Exception e) {
            return 0;
        }
        return rate;
    }

}
