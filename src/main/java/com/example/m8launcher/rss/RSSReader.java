/*
 * Fetches a feed with the given HttpClient and turns its XML into an RSSFeed in one forward pass
 * of a pull parser. load does the HTTP side and turns every failure into LauncherException. parse
 * keeps a single current item, made at an item start tag and appended at its end tag, and routes
 * each element by its local name to the feed or to that item.
 */
package com.example.m8launcher.rss;

import android.net.Uri;
import android.util.Xml;

import com.example.m8launcher.LauncherException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Loads an RSS 2.0 feed over HTTP. Besides title, link, description and pubDate it reads the
 * weather elements location (on the channel) and forecast (on an item), whatever their prefix.
 */
public class RSSReader {

    private HttpClient mHttpClient;
    private RSSConfig mConfig;

    public RSSReader(HttpClient httpClient, RSSConfig config) {
        mHttpClient = httpClient;
        mConfig = config;
    }

    /**
     * Throws LauncherException with the status for any answer but 200, and for an unreadable
     * feed.
     */
    public RSSFeed load(String url) throws LauncherException {
        HttpGet get = new HttpGet(url);
        try {
            HttpResponse response = mHttpClient.execute(get);
            int status = response.getStatusLine().getStatusCode();
            if (status != 200) {
                // Reading the body to its end frees the connection before the throw.
                EntityUtils.consume(response.getEntity());
                throw new LauncherException("status " + status + " for " + url, status);
            }
            InputStream in = response.getEntity().getContent();
            try {
                return parse(in);
            } finally {
                in.close();
            }
        } catch (LauncherException e) {
            throw e;
        } catch (Exception e) {
            throw new LauncherException(e);
        }
    }

    private RSSFeed parse(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser take it from the XML declaration.
        parser.setInput(in, null);
        RSSFeed feed = new RSSFeed();
        RSSItem item = null;
        for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            // Checked before the start-tag filter below, which skips end tags; an item joins the
            // feed only once its end tag is read.
            if (type == XmlPullParser.END_TAG && "item".equals(localName(parser))) {
                feed.mItems.add(item);
                item = null;
            }
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            String name = localName(parser);
            if ("item".equals(name)) {
                item = new RSSItem();
            } else if ("location".equals(name)) {
                feed.mLocation = new Location();
                feed.mLocation.mCity = parser.getAttributeValue(null, "city");
                feed.mLocation.mRegion = parser.getAttributeValue(null, "region");
            } else if ("forecast".equals(name) && item != null) {
                Forecast forecast = new Forecast();
                forecast.mCode = Integer.parseInt(parser.getAttributeValue(null, "code"));
                forecast.mLow = Integer.parseInt(parser.getAttributeValue(null, "low"));
                forecast.mHigh = Integer.parseInt(parser.getAttributeValue(null, "high"));
                forecast.mText = parser.getAttributeValue(null, "text");
                item.mForecasts.add(forecast);
            } else if ("title".equals(name)) {
                // nextText leaves the parser on the element's end tag, so the loop's next call
                // moves past it. Outside an item only the first title counts, so a later
                // channel-level title can't replace the feed's.
                String title = parser.nextText();
                if (item != null) {
                    item.mTitle = title;
                } else if (feed.mTitle == null) {
                    feed.mTitle = title;
                }
            } else if (item != null && "description".equals(name)) {
                item.mDescription = parser.nextText();
            } else if (item != null && "link".equals(name)) {
                item.mLink = Uri.parse(parser.nextText().trim());
            } else if (item != null && "pubDate".equals(name)) {
                // An unreadable date gives null instead of failing the load.
                item.mPubDate = mConfig.parsePubDate(parser.nextText());
            }
        }
        return feed;
    }

    private static String localName(XmlPullParser parser) {
        String name = parser.getName();
        // Drops any prefix, e.g. "w:forecast" becomes "forecast"; with no colon indexOf gives -1
        // and the whole name is kept.
        return name.substring(name.indexOf(':') + 1);
    }
}
