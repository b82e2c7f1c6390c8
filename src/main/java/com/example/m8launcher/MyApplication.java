/*
 * Application object that holds the latest news and weather RSS feeds in memory, so any component
 * reaching it can share them. Both are null until set and live only as long as the process.
 */
package com.example.m8launcher;

import android.app.Application;
import android.util.Log;

import com.example.m8launcher.rss.RSSFeed;

public class MyApplication extends Application {

    private RSSFeed mNewsFeed;
    private RSSFeed mWeatherFeed;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("MyApplication", "onCreate");
    }

    public RSSFeed getNewsFeed() {
        return mNewsFeed;
    }

    public void setNewsFeed(RSSFeed newsFeed) {
        mNewsFeed = newsFeed;
    }

    public RSSFeed getWeatherFeed() {
        return mWeatherFeed;
    }

    public void setWeatherFeed(RSSFeed weatherFeed) {
        mWeatherFeed = weatherFeed;
    }

}
