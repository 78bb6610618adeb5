// Stand-in for Google Analytics v4 (com.google.android.gms.analytics), which no package
// registry reachable here serves. Only the members that GlobalApp calls; nothing is sent
// anywhere: Tracker.send writes each hit to the Android log.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics
{
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {}

    /**
     * This stub ignores the context, unlike the real library, which initializes from it.
     */
    public static synchronized GoogleAnalytics getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    //the configuration resource is not read: the stand-in has no settings
    public Tracker newTracker(int configResId)
    {
        return new Tracker();
    }
}
