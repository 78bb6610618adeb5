/*
 * Sends analytics hits for the whole app. Each tracker_ method gets a tracker built from the
 * app_tracker XML configuration and sends one hit through it: a screen view, or an exception. An
 * exception hit is described either by StandardExceptionParser, using the current thread's name
 * and the caught Exception, or by a caller's plain string.
 */
package com.PellaLin.roadtripapps;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

public class GlobalApp extends Application
{
    public GlobalApp(){}

    /**
     * Builds a new Tracker on every call; synchronized stops two threads from building one at the
     * same time.
     */
    synchronized Tracker getAnalyticsTracker()
    {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        return analytics.newTracker(R.xml.app_tracker);
    }

    public void tracker_SendScreenView(String viewName)
    {
        Tracker tracker = getAnalyticsTracker();
        // The name is set before sending, so the view hit is recorded under viewName.
        tracker.setScreenName(viewName);
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    public void tracker_SendException(Exception e, boolean isFatal)
    {
        Tracker tracker = getAnalyticsTracker();
        tracker.send(new HitBuilders.ExceptionBuilder()
                        .setDescription(new StandardExceptionParser(this, null)
                                        // Context and optional collection of package names
                                        // to be used in reporting the exception.
                                        .getDescription(Thread.currentThread().getName(), e))
                                        // The name of the thread on which the exception occurred.
                        .setFatal(isFatal)                 // True indicates a fatal exception.
                        .build());
    }

    public void tracker_SendException_Manual(String description, boolean isFatal)
    {
        Tracker tracker = getAnalyticsTracker();
        tracker.send(new HitBuilders.ExceptionBuilder()
                        .setDescription(description)
                        .setFatal(isFatal)                 // True indicates a fatal exception.
                        .build());
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Gets the GoogleAnalytics singleton once at application start, before any activity asks
        // for a tracker.
        GoogleAnalytics.getInstance(this);
    }
}
