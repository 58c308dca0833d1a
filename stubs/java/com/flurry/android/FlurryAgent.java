// Stand-in for Flurry Analytics (com.flurry.android.FlurryAgent): events are written to the Android log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    public static void logEvent(String event, Map<String, String> params) {
        Log.i("FlurryAgent", event + " " + params);
    }

    public static class Builder {
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public void build(Context context, String apiKey) {
        }
    }
}
