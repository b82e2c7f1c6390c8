/*
 * Set by RSSReader from a location element's city and region attributes; each is null when its
 * attribute is absent.
 */
package com.example.m8launcher.rss;

/**
 * The place a weather feed is for.
 */
public class Location {

    String mCity;
    String mRegion;

    public String getCity() {
        return mCity;
    }

    public String getRegion() {
        return mRegion;
    }
}
