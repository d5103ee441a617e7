/*
 * Picks a multimedia item's title or content text in the language of the device's default locale,
 * covering Croatian, English, German, Italian and Slovak, and falls back to Croatian text when the
 * chosen field is empty. The locale is read on every call, so a language change shows up on the
 * next call.
 */
package com.eldelin.panonia2.utils;

import com.eldelin.panonia2.models.retrofit_models.Multimedia;

import java.util.Locale;

public class MultimediaUtils {

    public static String getTitle(Multimedia multimedia, String defaultTitle) {
        String title = "";
        String currentLanguage = Locale.getDefault().getLanguage();

        // A language code outside the five leaves title as "" and returns it with no fallback. An
        // empty Croatian title becomes defaultTitle alone. An empty title in another language
        // becomes defaultTitle, a space and the Croatian title, e.g. "Video" and "X" give "Video
        // X". A null field throws at equalsIgnoreCase.
        switch (currentLanguage) {
            case "hr": {
                title = multimedia.getTitleHr();
                if(title.equalsIgnoreCase(""))
                    title = defaultTitle;
                break;
            }
            case "en": {
                title = multimedia.getTitleEn();
                if(title.equalsIgnoreCase(""))
                    title = defaultTitle + " " + multimedia.getTitleHr();
                break;
            }
            case "de": {
                title = multimedia.getTitleDe();
                if(title.equalsIgnoreCase(""))
                    title = defaultTitle + " " + multimedia.getTitleHr();
                break;
            }
            case "it": {
                title = multimedia.getTitleIt();
                if(title.equalsIgnoreCase(""))
                    title = defaultTitle + " " + multimedia.getTitleHr();
                break;
            }
            case "sk": {
                title = multimedia.getTitleSk();
                if(title.equalsIgnoreCase(""))
                    title = defaultTitle + " " + multimedia.getTitleHr();
                break;
            }
        }

        return title;
    }

    public static String getContent(Multimedia multimedia) {
        String content = "";
        String currentLanguage = Locale.getDefault().getLanguage();

        // Unlike getTitle, the empty check runs after the switch, so unknown language codes also
        // get the Croatian content. If that is empty too, "" is returned.
        switch (currentLanguage) {
            case "hr":
                content = multimedia.getContentHr();
                break;
            case "en":
                content = multimedia.getContentEn();
                break;
            case "de":
                content = multimedia.getContentDe();
                break;
            case "it":
                content = multimedia.getContentIt();
                break;
            case "sk":
                content = multimedia.getContentSk();
                break;

        }

        if(content.equalsIgnoreCase("")){
            content = multimedia.getContentHr();
        }

        return content;
    }
}
