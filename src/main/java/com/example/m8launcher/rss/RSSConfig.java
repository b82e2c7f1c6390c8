/*
 * Turns an item's pubDate text into a Date for RSSReader, which calls parsePubDate once for each
 * pubDate element.
 */
package com.example.m8launcher.rss;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * How RSSReader reads a feed's dates: RFC 822, as RSS 2.0 writes them.
 */
public class RSSConfig {

    /**
     * Locale.US keeps English day and month names readable on devices set to other languages;
     * SimpleDateFormat keeps parse state, so one RSSConfig should serve one thread at a time.
     */
    private final SimpleDateFormat mPubDateFormat = new SimpleDateFormat(
            "EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);

    /**
     * Null when the text is missing or unreadable.
     */
    Date parsePubDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            return mPubDateFormat.parse(text.trim());
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
