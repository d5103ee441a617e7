/*
 * Chooses an offer's title, body text and gallery pictures for the device's language (hr, en, de,
 * it or sk). Each method falls back to the Croatian field when the chosen one is empty, and also
 * for any other language, because the empty check follows the switch. Each gallery call builds new
 * lists, so callers never hold the offer's own lists.
 */
package com.eldelin.panonia2.utils;

import com.eldelin.panonia2.models.retrofit_models.Offer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OffersUtils {


    public static String getTitle(Offer offer, String defaultTitle) {
        String title = "";
        String currentLanguage = Locale.getDefault().getLanguage();

        switch (currentLanguage) {
            case "hr":
                title = offer.getTitleHr();
                break;
            case "en":
                title = offer.getTitleEn();
                break;
            case "de":
                title = offer.getTitleDe();
                break;
            case "it":
                title = offer.getTitleIt();
                break;
            case "sk":
                title = offer.getTitleSk();
                break;
        }

        // Fallback example: defaultTitle "Offer" with Croatian title "X" gives "Offer X"; an empty
        // Croatian title leaves a trailing space after defaultTitle.
        if (title.equalsIgnoreCase(""))
            title = defaultTitle + " " + offer.getTitleHr();

        return title;
    }

    public static String getContent(Offer offer) {
        String content = "";
        String currentLanguage = Locale.getDefault().getLanguage();

        switch (currentLanguage) {
            case "hr":
                content = offer.getContentHr();
                break;
            case "en":
                content = offer.getContentEn();
                break;
            case "de":
                content = offer.getContentDe();
                break;
            case "it":
                content = offer.getContentIt();
                break;
            case "sk":
                content = offer.getContentSk();
                break;
        }

        // If the Croatian content is also empty, "" is returned.
        if(content.equalsIgnoreCase(""))
            content = offer.getContentHr();

        return content;
    }

    /**
     * Gathers into galleryList and then copies into pictures, so the returned list is a second new
     * list with the same strings in the same order. A null gallery from the offer throws
     * NullPointerException in addAll.
     */
    public static List<String> getPictures(Offer offer) {
        List<String> galleryList = new ArrayList<>();
        List<String> pictures = new ArrayList<>();
        String currentLanguage = Locale.getDefault().getLanguage();

        switch (currentLanguage) {
            case "hr":
                galleryList.addAll(offer.getGalleryHr());
                break;
            case "en":
                galleryList.addAll(offer.getGalleryEn());
                break;
            case "de":
                galleryList.addAll(offer.getGalleryDe());
                break;
            case "it":
                galleryList.addAll(offer.getGalleryIt());
                break;
            case "sk":
                galleryList.addAll(offer.getGallerySk());
                break;
        }

        // If the Croatian gallery is empty as well, the result is an empty list.
        if (galleryList.isEmpty())
            galleryList.addAll(offer.getGalleryHr());


        for (String picture : galleryList) {
            pictures.add(picture);
        }

        return pictures;

    }
}
