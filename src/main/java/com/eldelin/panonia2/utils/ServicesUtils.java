/*
 * Picks a service entry's title in the device's language from per-language sub-objects (hr, en,
 * de, it or sk). When the chosen title is empty, or the language is none of the five, it returns
 * defaultTitle followed by a space and the Croatian title. A null sub-object throws
 * NullPointerException.
 */
package com.eldelin.panonia2.utils;

import com.eldelin.panonia2.models.retrofit_models.shared_list_data.ServicesData;

import java.util.Locale;

public class ServicesUtils {

    public static String getTitle(ServicesData servicesData, String defaultTitle) {
        String title = "";
        String currentLanguage = Locale.getDefault().getLanguage();

        switch (currentLanguage) {
            case "hr":
                title = servicesData.getHr().getTitle();
                break;
            case "en":
                title = servicesData.getEn().getTitle();
                break;
            case "de":
                title = servicesData.getDe().getTitle();
                break;
            case "it":
                title = servicesData.getIt().getTitle();
                break;
            case "sk":
                title = servicesData.getSk().getTitle();
                break;
        }

        if (title.equalsIgnoreCase(""))
            title = defaultTitle + " " + servicesData.getHr().getTitle();

        return title;
    }


}
