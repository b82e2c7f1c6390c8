/*
 * Holds one item as RSSReader filled it; each field stays null when the item lacks that element,
 * and getForecasts returns the live list in document order.
 */
package com.example.m8launcher.rss;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One item of a feed; a weather item also holds its forecasts, one a day.
 */
public class RSSItem {

    String mTitle;
    String mDescription;
    /**
     * Parsed from the trimmed link text; only a link element inside an item sets it.
     */
    Uri mLink;
    Date mPubDate;
    final List<Forecast> mForecasts = new ArrayList<Forecast>();

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public Uri getLink() {
        return mLink;
    }

    /**
     * Null when the item has no date or one that can't be read.
     */
    public Date getPubDate() {
        return mPubDate;
    }

    public List<Forecast> getForecasts() {
        return mForecasts;
    }
}
