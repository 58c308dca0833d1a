/*
 * Holds the app-wide ad state and reads the ad switches from AdConfigStore preferences. onCreate
 * stores the instance in a static field, and while it is null the static helpers return false or
 * null, and insertNativeAds returns a plain copy. loadNativeAd fetches native ads one unit id at a
 * time. Each success or failure goes to advanceNativeLoad, which either loads the next id or, once
 * enough ads are loaded or tried, calls the registered AdCallbacks. insertNativeAds and
 * getNativeAd take ads from the nativeAds pool.
 */
package com.live.next.level.AiWally;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.live.next.level.AiWally.Model.Package_Wallpaper;

import app.util.AdUtils;
import app.wallpaper.data.AdConfigStore;
import app.dialog.NetworkMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WallpaperApplication extends Application {

    /**
     * Pool of loaded native ads in load order. A failed unit adds nothing, so a position here need
     * not match the unit's index in adx_native_id.
     */
    public ArrayList<NativeAd> nativeAds = new ArrayList<>();
    public static WallpaperApplication instance;
    /**
     * Entries have the form "<unit index>_imp", one per index.
     */
    public ArrayList<String> impressionKeys = new ArrayList<>();
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Implemented by listeners that advanceNativeLoad notifies when the native load chain has
     * finished.
     */
    public interface AdCallback {
        void onAdsComplete(Object item, int position);
    }
    /**
     * Becomes true on the first successful native load and is never reset here. insertNativeAds
     * inserts nothing until then.
     */
    public boolean nativeLoaded = false;
    /**
     * Counts finished attempts, successes and failures alike, for comparison with the show count.
     */
    public int loadCount = 0;
    public static final Handler mainHandler = new Handler();

    public ArrayList<AdCallback> callbacks = new ArrayList<>();


    /**
     * Returns a copy of the list with native ad items inserted. adIndex picks the pooled ad when
     * nativeAd is null. An adsFrequency of 0 or below is read from native_ads_frequency_count and
     * stays as it was if parsing fails.
     */
    public static ArrayList<Package_Wallpaper> insertNativeAds(Context context,List<Package_Wallpaper> mWallpaperList, int adIndex, int adsFrequency, NativeAd nativeAd) {

        if (!WallpaperApplication.areNativeAdsActive()) {
            return new ArrayList<>(mWallpaperList);
        }

        // Example: passing 0 with native_ads_frequency_count "4" gives 4. If the key is missing or
        // not a number, the value passed in is kept.
        int NEW_ADS_FREQUENCY = adsFrequency;
        if (NEW_ADS_FREQUENCY <= 0) {
            try{
                String frequency  = AdConfigStore.getInstance(context).preferences.getString("native_ads_frequency_count",null);
                NEW_ADS_FREQUENCY = Integer.parseInt(frequency);
            }catch (Exception e){
            }
        }
        ArrayList<Package_Wallpaper> newList = new ArrayList<>(mWallpaperList);
        WallpaperApplication wallpaperApplication = WallpaperApplication.instance;
        // Ads are inserted only when the instance exists, a native ad has loaded and the pool is
        // not empty. Otherwise the plain copy is returned.
        if (wallpaperApplication != null) {

            if (wallpaperApplication.nativeLoaded) {
                if (wallpaperApplication.nativeAds != null && wallpaperApplication.nativeAds.size() > 0) {
                    ArrayList<NativeAd> mAdmobNativeAds2 = WallpaperApplication.instance.nativeAds;

                    // An ad passed in by the caller is used first. Otherwise adIndex picks from
                    // the pool, and an out-of-range index falls back to the first pooled ad. The
                    // same NativeAd fills every inserted slot.
                    if (nativeAd == null) {
                        try {
                            nativeAd = mAdmobNativeAds2.get(adIndex);
                        } catch (Exception e) {
                            nativeAd = mAdmobNativeAds2.get(0);
                        }
                    }

                    ArrayList<Package_Wallpaper> list = new ArrayList<>();
                    ArrayList<Package_Wallpaper> list2 = new ArrayList<>();
                    int Count = 0;
                    for (int i1 = 0; i1 < newList.size(); i1++) {

                        Package_Wallpaper mtc = null;
                        try {
                            mtc = newList.get(i1);
                        } catch(Exception e){
                            e.printStackTrace();
                        }

                        // Non-ad items with a blank full image go to list2 and end up ahead of all
                        // other items, in their original order. Null items take the else branch.
                        if (mtc != null && !mtc.isAd && AdUtils.isBlank(mtc.getFull_Img()))
                            list2.add(mtc);
                        else{

                            // Count holds the number of items since the last ad. With frequency 3
                            // and items A to E, Count reaches 3 after C, so an ad goes before D:
                            // A, B, C, ad, D, E. With frequency 0 the ad goes first and Count
                            // never returns to 0, so only one ad is added.
                            if (Count == NEW_ADS_FREQUENCY) {

                                Package_Wallpaper package_wallpaper;
                                // An item that is already an ad at an ad slot is reused instead of
                                // a new one, and the loop steps past it (to the end, if it is last).
                                if (mtc != null && mtc.isAd) {

                                    i1++;
                                    package_wallpaper = mtc;

                                } else {
                                    Package_Wallpaper phd = new Package_Wallpaper();
                                    phd.isAd = true;
                                    phd.adsType = 4;
                                    phd.nativeAd = nativeAd;
                                    package_wallpaper = phd;
                                }

                                list.add(package_wallpaper);
                                Log.i("Ad Loop", "IsAd: true : Count:" + 0 + " :i:" + i1 + " new count:" + list.size());

                                Count = 0;
                            }
                            Count++;
                            Log.i("Ad Loop", "IsAd: false : Count:" + Count + " :i:" + i1 + " new count:" + list.size());
                            // The check matters when i1 was moved past an existing ad in the last
                            // position, where no item follows.
                            if (i1 < newList.size())
                                list.add(newList.get(i1));

                        }
                    }

                    if (list.size() > 0) {
                        newList.clear();
                        if (list2.size() > 0) newList.addAll(list2);
                        newList.addAll(list);
                    }
                }
            }

        }

        return newList;
    }


    /**
     * Reports whether the ad loaded from unit index index has recorded an impression. Returns
     * false without an instance.
     */
    public static boolean hasImpression(int index) {
        WallpaperApplication mAdmobInstance = WallpaperApplication.instance;
        if (mAdmobInstance != null) {
            return mAdmobInstance.impressionKeys.contains(index + "_imp");
        }
        return false;
    }

    /**
     * Checks unit indexes 2, 1, then 0 and returns the pooled ad at the first index without an
     * impression. For example, an impression for 2 only gives the ad at position 1. When all three
     * have impressions, or the pool lacks that position, the result is null.
     */
    public static NativeAd getNativeAd() {
        NativeAd nextNativeAd = null;
        try {
            if(WallpaperApplication.hasImpression(2)) {
                if (WallpaperApplication.hasImpression(1)) {
                    if(!WallpaperApplication.hasImpression(0)){
                        nextNativeAd = WallpaperApplication.getNativeAdAt(0);
                    }
                } else {
                    nextNativeAd = WallpaperApplication.getNativeAdAt(1);
                }
            } else{
                nextNativeAd = WallpaperApplication.getNativeAdAt(2);
            }
        }
        catch (Exception | Error e){

        }
        return nextNativeAd;
    }

    /**
     * Returns null instead of throwing when there is no instance, the pool is empty or index is
     * out of range.
     */
    public static NativeAd getNativeAdAt(int index) {
        try {
            if (WallpaperApplication.instance != null && WallpaperApplication.instance.nativeAds != null && WallpaperApplication.instance.nativeAds.size() > 0) {

                return WallpaperApplication.instance.nativeAds.get(index);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * True only when ad_enable is exactly "1". A missing instance, a missing key or any exception
     * gives false.
     */
    public static boolean isAdEnabled() {
        boolean isAdEnabled = false;
        try {
            WallpaperApplication instance = WallpaperApplication.instance;
            if (instance == null) {
                return false;
            }
            Context applicationContext = instance.getApplicationContext();
            Log.i("Admob", "ADMOB ads: 4");

            String isAdEnable  = AdConfigStore.getInstance(applicationContext).preferences.getString("ad_enable",null);
            if (!TextUtils.isEmpty(isAdEnable) && isAdEnable.equals("1")) {
                isAdEnabled = true;
            }
        } catch (Exception ignored) {
        }
        return isAdEnabled;
    }

    /**
     * Defaults to true. Native ads are off only when ads are disabled globally or
     * native_ads_active is "0" in any case; a missing key or an exception keeps them on.
     */
    public static boolean areNativeAdsActive() {
        try {
            if (!isAdEnabled()) {
                return false;
            }
            String nativeAdsActive = AdConfigStore.getInstance(instance).preferences.getString("native_ads_active",null);
            if (!TextUtils.isEmpty(nativeAdsActive) && nativeAdsActive.equalsIgnoreCase("0")) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * True only when needToGoAheadAfterBannerAdFail is exactly "1" and the instance exists.
     */
    public static boolean shouldContinueAfterBannerFail() {
        boolean isAdEnabled = false;
        try {
            WallpaperApplication instance = WallpaperApplication.instance;
            if (instance == null) {
                return false;
            }
            String needToGoAheadAfterBannerAdFail = AdConfigStore.getInstance(instance.getApplicationContext()).preferences.getString("needToGoAheadAfterBannerAdFail", null);
            if (!AdUtils.isBlank(needToGoAheadAfterBannerAdFail) && needToGoAheadAfterBannerAdFail.equals("1")) {
                isAdEnabled = true;
            }
        } catch (Exception ignored) {
        }
        return isAdEnabled;
    }

    /**
     * A missing, unparseable or negative native_ads_show_count gives 3, while 0 is returned as it
     * is.
     */
    public final int getNativeAdShowCount() {
        try {
            String adx_native_show_count  = AdConfigStore.getInstance(instance).preferences.getString("native_ads_show_count",null);
            int mInt  = Integer.parseInt(adx_native_show_count);
            if (mInt >= 0) {
                return mInt;
            }
        } catch (Exception ignored) {
        }
        return 3;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new NetworkMonitor(this);
        new FlurryAgent.Builder().withLogEnabled(false).build(this,  "YOUR_FLURRY_API_KEY");
        // Assigned after NetworkMonitor and Flurry are set up, so static helpers reached during
        // those two calls still see null.
        instance = this;
    }

    /**
     * Spaces become underscores in all three strings, and value is sent under contentName as the
     * event's only parameter. A null argument throws inside the try, so the event is dropped with
     * a printed stack trace.
     */
    public static void logFlurryEvent(String eventName, String contentName, String value) {
        try {
            eventName = eventName.replaceAll(" ", "_");
            contentName = contentName.replaceAll(" ", "_");
            value = value.replaceAll(" ", "_");
            HashMap<String, String> map = new HashMap<>();
            map.put(contentName, value);
            FlurryAgent.logEvent(eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean failureReported = false;

    /**
     * index selects one of the "#"-separated unit ids in adx_native_id, so "a#b#c" with index 1
     * loads b. A blank setting or an index past the last id returns without loading and without
     * reaching advanceNativeLoad, so the callbacks are not called.
     */
    public final void loadNativeAd(int index) {

        String id  =  AdConfigStore.getInstance(WallpaperApplication.instance).preferences.getString("adx_native_id",null);

        if (AdUtils.isBlank(id)) {
            return;
        }

        String[] ids = id.split("#");
        String unitId = null;
        try {
            unitId = ids[index];
        } catch (Exception ignore) {

        }
        if (AdUtils.isBlank(unitId)) {
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), unitId);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                Log.i("onUnifiedNativeAdLoaded", "mAdmobNativeAds.si:" + nativeAds.size());
                Log.i("onUnifiedNativeAdLoaded", "NUMBER_OF_ADS.si:" + getNativeAdShowCount());


                // The Flurry load event goes out only for the first success, while nativeLoaded is
                // still false.
                if (!nativeLoaded) {
                    logFlurryEvent("Ads", "Native Ads", "Adx Native Loaded");
                }
                nativeLoaded = true;

                nativeAds.add(nativeAd);
                loadCount++;
                advanceNativeLoad(WallpaperApplication.this, index);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.i("onUnifiedNativeAdLoaded", "NUMBER_OF_ADS Fail:" + getNativeAdShowCount());
                // A failure still counts as an attempt, so the chain moves on to the next unit id.
                loadCount++;
                if (!failureReported) {
                    failureReported = true;
                    try {
                        logFlurryEvent("Ads", "Native Ads", "Adx Native Fail : " + loadAdError.toString());
                    } catch (Exception ignore) {
                    }
                }

                advanceNativeLoad(WallpaperApplication.this, index);

            }

            @Override
            public void onAdClicked() {
                Log.i("NativeAds", "NativeAds :::: onAdClocked " + index);
                super.onAdClicked();
            }
            @Override
            public void onAdImpression() {
                Log.i("NativeAds", "NativeAds :::: onAdImpression " + index);

                // Removing before adding keeps one entry per index and moves it to the end of the
                // list.
                int ad_index = index;
                if (WallpaperApplication.instance != null) {
                    Log.i("NativeAds", "NativeAds :::: ImpressionAdded : " + ad_index);
                    WallpaperApplication.instance.impressionKeys.remove(ad_index + "_imp");
                    WallpaperApplication.instance.impressionKeys.add(ad_index + "_imp");
                }
                super.onAdImpression();
            }
        });

        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        builder.build().loadAd(request);


    }

    // Loads the next native ad unit until enough ads were loaded or attempted, then notifies the callbacks.
    public static void advanceNativeLoad(WallpaperApplication instance, int index) {

        // The chain stops once the pool size or the attempt count reaches getNativeAdShowCount;
        // otherwise index + 1 is loaded. Example with a count of 3: unit 0 loads, unit 1 fails and
        // unit 2 loads, so loadCount reaches 3 and the callbacks run with two ads pooled.
        if (!(instance.nativeAds != null &&
                (instance.nativeAds.size() >= instance.getNativeAdShowCount() || (instance.loadCount >= instance.getNativeAdShowCount())))) {
            instance.loadNativeAd(index + 1);
        } else {
            if(instance.callbacks != null){
                for (int k = 0; k < instance.callbacks.size(); k++) {
                    // Passes null and 4, the same value insertNativeAds uses as adsType for native
                    // items. Callbacks are not removed after being notified.
                    instance.callbacks.get(k).onAdsComplete(null, 4);
                }
            }

        }
    }

}
