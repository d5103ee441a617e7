package com.eldelin.panonia2.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Vimeo helpers.
 */
public class VideoUtils {

    private static final Pattern VIMEO_ID_PATTERN =
            Pattern.compile("vimeo\\.com/(?:[^\\s\"'<>]*?/)?(\\d+)");

    /**
     * The numeric video id in a Vimeo URL (or a text holding one), such as vimeo.com/123 or
     * player.vimeo.com/video/123; "" when none is found.
     */
    public static String getVimeoVideoId(String url) {
        if (url == null) {
            return "";
        }
        Matcher matcher = VIMEO_ID_PATTERN.matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }
}
