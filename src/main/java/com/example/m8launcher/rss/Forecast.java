/*
 * One day's forecast, filled by RSSReader through the package-private fields and read through the
 * getters.
 */
package com.example.m8launcher.rss;

/**
 * One day of a weather feed: its condition code, temperatures and text.
 */
public class Forecast {

    int mCode;
    int mLow;
    int mHigh;
    String mText;

    public int getCode() {
        return mCode;
    }

    public int getLow() {
        return mLow;
    }

    public int getHigh() {
        return mHigh;
    }

    public String getText() {
        return mText;
    }
}
