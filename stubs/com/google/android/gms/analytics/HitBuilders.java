// Stand-in for Google Analytics v4's HitBuilders (see GoogleAnalytics.java): each builder makes
// the map of fields that Tracker.send logs.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders
{
    public static class AppViewBuilder
    {
        public Map<String, String> build()
        {
            Map<String, String> hit = new HashMap<>();
            // The keys here are plain names; the real builders use Measurement Protocol parameter
            // keys.
            hit.put("hitType", "screenview");
            return hit;
        }
    }

    public static class ExceptionBuilder
    {
        private final Map<String, String> hit = new HashMap<>();

        public ExceptionBuilder()
        {
            hit.put("hitType", "exception");
        }

        public ExceptionBuilder setDescription(String description)
        {
            hit.put("description", description);
            return this;
        }

        public ExceptionBuilder setFatal(boolean isFatal)
        {
            hit.put("fatal", String.valueOf(isFatal));
            return this;
        }

        public Map<String, String> build()
        {
            return new HashMap<>(hit);
        }
    }
}
