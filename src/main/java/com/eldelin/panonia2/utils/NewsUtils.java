/*
 * Chooses a news item's title, gallery picture list and body text for the device's language (hr,
 * en, de, it or sk). Each method falls back to the Croatian field when the chosen one is empty.
 * Because every empty check runs after the switch, any other language always gets the Croatian
 * fallback.
 */
package com.eldelin.panonia2.utils;

import com.eldelin.panonia2.models.retrofit_models.NewsData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewsUtils {

    public static String getTitle(NewsData newsData, String defaultTitle) {
        String title = "";
        String currentLanguage = Locale.getDefault().getLanguage();


        switch (currentLanguage) {
            case "hr":
                title = newsData.getTitleHr();
                break;
            case "en":
                title = newsData.getTitleEn();
                break;
            case "de":
                title = newsData.getTitleDe();
                break;
            case "it":
                title = newsData.getTitleIt();
                break;
            case "sk":
                title = newsData.getTitleSk();
                break;
        }

        // The fallback joins defaultTitle, a space and the Croatian title. For "hr" this repeats
        // an empty Croatian title, giving defaultTitle followed by a space.
        if(title.equalsIgnoreCase(""))
            title = defaultTitle + " " + newsData.getTitleHr();


        return title;
    }

    /**
     * Returns a new list filled by copying, so callers can change it without touching the lists
     * held by newsData. A gallery getter that returns null makes addAll throw
     * NullPointerException.
     */
    public static List<String> getPictures(NewsData newsData) {
        List<String> pictures = new ArrayList<>();
        String currentLanguage = Locale.getDefault().getLanguage();


        switch (currentLanguage) {
            case "hr":
                pictures.addAll(newsData.getGalleryHr());
                break;
            case "en":
                pictures.addAll(newsData.getGalleryEn());
                break;
            case "de":
                pictures.addAll(newsData.getGalleryDe());
                break;
            case "it":
                pictures.addAll(newsData.getGalleryIt());
                break;
            case "sk":
                pictures.addAll(newsData.getGallerySk());
                break;
        }

        // Only an empty result falls back; if the Croatian gallery is empty as well, an empty list
        // is returned.
        if(pictures.isEmpty())
            pictures.addAll(newsData.getGalleryHr());


        return pictures;
    }

    public static String getContent(NewsData newsData) {
        String content = "";
        String currentLanguage = Locale.getDefault().getLanguage();
        switch (currentLanguage) {
            case "hr":
                content = newsData.getContentHr();
                break;
            case "en":
                content = newsData.getContentEn();
                break;
            case "de":
                content = newsData.getContentDe();
                break;
            case "it":
                content = newsData.getContentIt();
                break;
            case "sk":
                content = newsData.getContentSk();
                break;

        }

        // Content that is still empty after the Croatian fallback is returned as "".
        if(content.equalsIgnoreCase(""))
            content = newsData.getContentHr();


        return content;
    }
}
