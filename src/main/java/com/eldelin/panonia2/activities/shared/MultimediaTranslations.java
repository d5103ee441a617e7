package com.eldelin.panonia2.activities.shared;

/**
 * Localised names of the three multimedia types, used as the labels of the type rows.
 */
public class MultimediaTranslations {
    private String brochure;
    private String map;
    private String video;

    public MultimediaTranslations(String brochure, String map, String video) {
        this.brochure = brochure;
        this.map = map;
        this.video = video;
    }

    public String getBrochure() {
        return brochure;
    }

    public String getMap() {
        return map;
    }

    public String getVideo() {
        return video;
    }
}
