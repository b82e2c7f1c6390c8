/*
 * Built by RSSReader, which writes the package-private fields directly; getItems returns the live
 * list, items in document order.
 */
package com.example.m8launcher.rss;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed's channel: its title, its items and, for a weather feed, its location.
 */
public class RSSFeed {

    String mTitle;
    /**
     * Null unless the feed has a location element; a later one replaces an earlier one.
     */
    Location mLocation;
    final List<RSSItem> mItems = new ArrayList<RSSItem>();

    public String getTitle() {
        return mTitle;
    }

    public List<RSSItem> getItems() {
        return mItems;
    }

    public Location getLocation() {
        return mLocation;
    }
}
