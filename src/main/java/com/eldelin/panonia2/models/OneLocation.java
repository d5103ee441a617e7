/*
 * Models one location: title, content, contact and address strings, coordinates, image names,
 * service ids and subtype ids, all filled through setters. Several getters derive their result
 * instead of returning a field. Image names become URLs with ApiSingleton.IMAGES_PATH, service ids
 * become drawable resource names, the map pin drawable is chosen from subtype ids, and the rating
 * is fetched from ApiSingleton. getRate and getPinImage cache their result in the field, so
 * calling the matching setter beforehand overrides the derivation.
 */
package com.eldelin.panonia2.models;

import android.location.Location;

import com.eldelin.panonia2.R;
import com.eldelin.panonia2.api.ApiSingleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OneLocation {
    private String title;
    private String content;
    private String category;
    private ArrayList<String> images;
    private ArrayList<String> servicesImages;
    private String[] subtypes;
    private int locationId;
    private int rate;
    private String mail;
    private String tel;
    private String web;
    private String addr;
    private String addr2;
    private double lat;
    private double lng;
    /**
     * Set only through setLocation and not derived from lat and lng, so it can be null while the
     * coordinates are set.
     */
    private Location location;
    /**
     * 0 means no pin has been chosen yet, and getPinImage fills it on first call.
     */
    private int pinImage;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setServicesImages(ArrayList<String> servicesImages) {
        this.servicesImages = servicesImages;
    }

    public void setSubtypes(String[] subtypes) {
        this.subtypes = subtypes;
    }


    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setRate(int rate) {
        this.rate = rate;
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

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAddr2(String addr2) {
        this.addr2 = addr2;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setPinImage(int pinImage) {
        this.pinImage = pinImage;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Null and empty names are dropped, not kept as placeholders, so ["a.jpg", "", "b.jpg"] gives
     * two URLs and indexes can shift. setImages must be called first, because the list starts
     * null.
     */
    public ArrayList<String> getImages() {
        ArrayList<String> tmpImages = new ArrayList<String>();
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i) != null && !images.get(i).equals("")) {
                tmpImages.add(ApiSingleton.IMAGES_PATH + images.get(i));
            }
        }
        return tmpImages;
    }

    /**
     * Builds the full URL list and returns only its first entry, or null when every name was null
     * or empty.
     */
    public String getImage() {
        ArrayList<String> tmpImages = getImages();
        if (tmpImages != null && tmpImages.size() > 0) {
            return tmpImages.get(0);
        }
        return null;
    }

    // maps service ids to drawable resource names
    public ArrayList<String> getServicesImages() {
        // Only ids 8 to 16 produce a name, and any other id is skipped. Output follows the stored
        // order, and a repeated id yields its name twice: ["9", "3", "11"] gives ["ico_wc_2",
        // "ico_parking"]. A null entry in the list would throw on equals.
        ArrayList<String> tmpImages = new ArrayList<>();
        if (servicesImages != null) {
            for (String service : servicesImages) {
                if (service.equals("8")) {
                    tmpImages.add("ico_wi_fi");
                }
                if (service.equals("9")) {
                    tmpImages.add("ico_wc_2");
                }
                if (service.equals("10")) {
                    tmpImages.add("ico_vino");
                }
                if (service.equals("11")) {
                    tmpImages.add("ico_parking");
                }
                if (service.equals("12")) {
                    tmpImages.add("ico_spavanje");
                }
                if (service.equals("13")) {
                    tmpImages.add("ico_hrana");
                }
                if (service.equals("14")) {
                    tmpImages.add("ico_kava");
                }
                if (service.equals("15")) {
                    tmpImages.add("ico_opg_2");
                }
                if (service.equals("16")) {
                    tmpImages.add("ico_rekreacija");
                }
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

    public int getLocationId() {
        return locationId;
    }

    public int getRate() {
        // Only a positive rate counts as cached. 0 or below asks ApiSingleton.getRatingForId, and
        // this repeats on every call until that returns a positive value.
        if (rate > 0) return rate;

        rate = ApiSingleton.getInstance().getRatingForId(getLocationId());

        return rate;
    }

    public Location getLocation() {
        return location;
    }

    public String getAddr() {
        return addr;
    }

    public String getAddr2() {
        return addr2;
    }

    public String getMail() {
        return mail;
    }

    public String getTel() {
        return tel;
    }

    public String getWeb() {
        return web;
    }

    /**
     * The first entry that is not a number ends the search with false, so a later matching entry
     * is not reached. A null subtypes array throws from the loop.
     */
    public Boolean isInSubytpe(int subtypeId) {
        String[] tmpTypeId = getSubtypes();
        for (String s : tmpTypeId) {
            try {
                if (Integer.parseInt(s) == subtypeId) return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    // picks the map pin drawable from the subtype ids; later matches override earlier ones
    public int getPinImage() {
        if (pinImage > 0) {
            return pinImage;
        }

        // Arrays.asList throws if subtypes was never set. Effective precedence is "16" over "13"
        // over {3, 7, 12, 16} over {5, 10, 14} over {2, 4, 6, 8, 9, 15}. Example: ["2", "13"]
        // first sets pin_aktivnosti, then the "13" test replaces it with pin_smjestaj. The result
        // is cached, so later subtype changes take effect only after setPinImage(0).
        List<String> listSubtypesIds = Arrays.asList(getSubtypes());

        if (listSubtypesIds.contains("2") || listSubtypesIds.contains("4") || listSubtypesIds.contains("6") || listSubtypesIds.contains("8") || listSubtypesIds.contains("9") || listSubtypesIds.contains("15")) {
            pinImage = R.drawable.pin_aktivnosti;
        }
        if (listSubtypesIds.contains("5") || listSubtypesIds.contains("10") || listSubtypesIds.contains("14")) {
            pinImage = R.drawable.pin_atkracije;
        }
        if (listSubtypesIds.contains("3") || listSubtypesIds.contains("7") || listSubtypesIds.contains("12") || listSubtypesIds.contains("16")) {
            pinImage = R.drawable.pin_eno_gastro;
        }
        if (listSubtypesIds.contains("13")) {
            pinImage = R.drawable.pin_smjestaj;
        }
        if (listSubtypesIds.contains("16")) {
            pinImage = R.drawable.pin_vinarije;
        }
        // Reached only when no listed id matched, for example with ["1"] or an empty array.
        if (pinImage <= 0) {
            pinImage = R.drawable.pin_zeleni;
        }
        return pinImage;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
