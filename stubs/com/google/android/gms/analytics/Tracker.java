// Stand-in for Google Analytics v4's Tracker (see GoogleAnalytics.java): send writes each hit
// with its fields to the Android log under the tag "Analytics".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker
{
    private String screenName;

    public void setScreenName(String screenName)
    {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit)
    {
        Map<String, String> fields = new TreeMap<>(hit);
        if (screenName != null)
        {
            fields.put("screenName", screenName);
        }
        Log.i("Analytics", fields.toString());
    }
}
