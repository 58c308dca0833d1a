/*
 * Reads the install referrer once the referrer client connects, stores the decoded string the
 * first time one is seen, and logs a short source label for it. The label comes from substring
 * tests in a fixed order, with a prefix of the referrer or Other as the fallback. The activity
 * passed to the constructor is not kept.
 */
package app.wallpaper.ads;

import android.text.TextUtils;

import app.wallpaper.data.AdConfigStore;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.live.next.level.AiWally.UI.ActivitySplash;
import com.live.next.level.AiWally.WallpaperApplication;

import java.net.URLDecoder;

public class InstallReferrerListener implements InstallReferrerStateListener {
    public final AdConfigStore prefs;
    public final InstallReferrerClient referrerClient;

    public InstallReferrerListener(ActivitySplash activitySplash, InstallReferrerClient client, AdConfigStore adConfigStore) {
        this.referrerClient = client;
        this.prefs = adConfigStore;
    }

    /**
     * The int argument is ignored; the referrer is read whatever its value. The connection is
     * ended in every case.
     */
    @Override
    public void onInstallReferrerSetupFinished(int i) {
        // Any Exception or Error, including from decoding, is swallowed; the finally block still
        // ends the connection.
        try {
            // The referrer is URL-decoded as UTF-8 before any test, so encoded text such as
            // not%20set becomes not set and can match below.
            String decode = URLDecoder.decode(this.referrerClient.getInstallReferrer().getInstallReferrer(), "UTF-8");
            String str = "Other";
            if (!(decode == null || decode.equals(""))) {
                // ReferrerId is written only while it is empty, so the first non-empty referrer
                // stays stored; commit writes synchronously.
                if (TextUtils.isEmpty(this.prefs.preferences.getString("ReferrerId", ""))) {
                    this.prefs.preferences.edit().putString("ReferrerId", decode).commit();
                }
                // The tests run in order and the first match wins: a referrer that contains both
                // organic and gclid is labelled Organic.
                if (decode.contains("organic")) {
                    str = "Organic";
                } else if (decode.contains("not set")) {
                    str = "Not Set";
                } else if (decode.contains("adsplayload")) {
                    str = "Ads playload";
                } else if (decode.contains("gclid")) {
                    str = "Paid";
                } else if (decode.length() > 22) {
                    str = decode.substring(0, 21);
                }
                WallpaperApplication.logFlurryEvent("ReferrerDetails", "Value", str);
            }
        } catch (Exception | Error unused) {
        } finally {
            this.referrerClient.endConnection();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
