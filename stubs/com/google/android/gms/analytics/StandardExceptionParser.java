// Stand-in for Google Analytics v4's StandardExceptionParser (see GoogleAnalytics.java).
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser
{
    /**
     * Arguments ignored; the real parser uses the packages to pick frames.
     */
    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {}

    //the exception, where it was thrown and the thread it was thrown on
    public String getDescription(String threadName, Throwable t)
    {
        StackTraceElement[] trace = t.getStackTrace();
        String where = trace.length > 0 ? " (@" + trace[0] + ")" : "";
        return t + where + " {" + threadName + "}";
    }
}
