/*
 * Keeps one shared interstitial state and picks which network loads and shows an ad. loadAdmobAd
 * tries AdMob first, moves to the ad manager unit on a blank id or failed load, and then to
 * AppLovin; the loadingInProgress flag keeps a second load from starting while one is pending.
 * showAd stores the caller's activity, intent and close flags, shows a held ad when the time or
 * click limit allows, and otherwise navigates at once through finishAndNavigate. Listeners hear
 * load, failure, open and close; a close also navigates and may request the next load.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.live.next.level.AiWally.UI.ActivityHome;
import com.live.next.level.AiWally.WallpaperApplication;

import app.wallpaper.data.AdConfigStore;
import app.util.AdUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class InterstitialAdManager {
    public static InterstitialAdManager instance;
    /**
     * Used for showing and for finishAndNavigate; loadAdmobAd replaces it with
     * ActivityHome.instance when the given one is null or finishing.
     */
    public Activity activity;
    public ArrayList<InterstitialAdListener> listeners = new ArrayList<>();

    /**
     * Started by finishAndNavigate when the ad closes or is skipped, then cleared so it starts
     * once.
     */
    public Intent intent;

    /**
     * Set by showAd; navigateOnClose makes finishAndNavigate request the next AdMob load,
     * finishActivityOnClose makes it finish the activity. Both go back to false after each run.
     */
    public boolean navigateOnClose, finishActivityOnClose;


    /**
     * Called in list order by the notify methods; a failure passes 0 for local refusals or the
     * AppLovin error code.
     */
    public interface InterstitialAdListener {

        public void onAdLoaded();

        public void onAdFailedToLoad(int errorCode);

        public void onAdOpened();

        public void onAdClosed();

    }


    public InterstitialAd adManagerAd;
    public InterstitialAd admobAd;
    public MaxInterstitialAd applovinAd;

    /**
     * Checks only admobAd and adManagerAd; both showAd and loadAdmobAd branch on this result.
     */
    public boolean hasLoadedAd() {
        return admobAd != null || adManagerAd != null;
    }

    /**
     * Shared by all three load paths: set before a request starts and cleared in each load
     * callback, success or failure, so the next load can begin.
     */
    public boolean loadingInProgress = false;


    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
            Log.i("Admob", "ADMOB ads: " + 1);
        }
        return instance;
    }

    /**
     * Navigations that passed a held ad that was not yet due; reset when an ad opens.
     */
    public static int clickCount = 0;
    /**
     * Epoch milliseconds of the last opened ad; 0 means none yet, which lets showAd show the first
     * held ad at once.
     */
    public static long lastAdTimeMillis = 0;

    /**
     * Refusals for no activity, a non-Play install or ads disabled notify listeners with code 0. A
     * missing application, an already held ad or a pending load return without notifying.
     */
    public void loadAdmobAd(Activity context) {
        if (context == null || context.isFinishing())
            context = ActivityHome.instance;
        activity = context;
        if (activity == null) {
            notifyAdFailed(0);
            return;
        }
        Application wpApplication = WallpaperApplication.instance;
        if (wpApplication == null)
            return;
        Context applicationContext = wpApplication.getApplicationContext();
        Log.i("Admob", "ADMOB ads: " + 4);
        if (!AdUtils.isInstalledFromPlayStore(applicationContext)) {
            notifyAdFailed(0);
            Log.i("Admob", "ADMOB ads: " + 2);
            return;
        }
        if (!WallpaperApplication.isAdEnabled()) {
            notifyAdFailed(0);
            return;
        }

        if (hasLoadedAd())
            return;

        if (loadingInProgress)
            return;

        AdConfigStore config = AdConfigStore.getInstance(applicationContext);

        String adUnitId = config.preferences.getString("admob_interstitial_id", null);
        // A null or empty id becomes an empty string, which isBlank then treats as blank.
        if (TextUtils.isEmpty(adUnitId)) {
            adUnitId = "";
        }
        // Blank covers empty, whitespace-only and the text "null". For example, a stored id of "
        // " skips AdMob and tries the adx unit instead.
        if (AdUtils.isBlank(adUnitId)) {
            loadAdManagerAd(activity);
            return;
        }

        if (admobAd == null && !loadingInProgress) {

            // The flag is raised before the request, so a repeat call during the load returns at
            // the check above.
            loadingInProgress = true;

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Load an ad.
            WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AdRequesting");

            InterstitialAd.load(
                    applicationContext, adUnitId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            admobAd = interstitialAd;
                            loadingInProgress = false;
                            Log.i("Admob", "ADMOB ads: " + "onAdLoad");
                            // Show events from this ad then reach notifyAdOpened and
                            // notifyAdClosed and null admobAd, so it is not shown twice.
                            admobAd.setFullScreenContentCallback(new AdmobShowCallback(InterstitialAdManager.this));
                            Log.i("Admob", "ADMOB ads: " + 0);
                            WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AdLoaded");
                            notifyAdLoaded(InterstitialAdManager.this);

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            admobAd = null;
                            loadingInProgress = false;
                            try {
                                WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AdFailToLoad:" + loadAdError.toString());
                            } catch (Exception | Error e) {

                            }
                            Log.i("Admob", "ADMOB ads: onAdFailedToLoad:" + loadAdError.getCode());

                            // With a main handler the fallback runs after this callback returns;
                            // without one it runs inline.
                            if (WallpaperApplication.mainHandler != null)
                                WallpaperApplication.mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadAdManagerAd(activity);
                                    }
                                });
                            else
                                loadAdManagerAd(activity);
                        }
                    });

        }


    }

    /**
     * Last step in the chain. It returns silently when an AppLovin ad is held, a load is pending
     * or the SDK is not initialized, and tells listeners of a blank id with code 0.
     */
    public final void loadAppLovinAd(final Activity activity) {
        AdConfigStore config = AdConfigStore.getInstance(activity);
        if (applovinAd == null && !loadingInProgress) {
            if (!AppLovinSdk.getInstance(activity).isInitialized()) {
                return;
            }
            String adUnitId = config.preferences.getString("applovin_interstitial_id", null);

            Log.i("AppLovinAds", "AppLovinAds Selected adUnitId : " + adUnitId);

            if (AdUtils.isBlank(adUnitId)) {
                notifyAdFailed(0);
                return;
            }

            // A new ad object is built for each load and kept in applovinAd only once onAdLoaded
            // fires.
            MaxInterstitialAd adLovinAd = new MaxInterstitialAd(adUnitId, activity);
            loadingInProgress = true;
            WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AppLovinRequesting");
            adLovinAd.setListener(new MaxAdListener() {

                @Override
                public void onAdLoaded(MaxAd ad) {
                    applovinAd = adLovinAd;
                    loadingInProgress = false;
                    Log.i("AppLovin", "AppLovin ads: " + "onAdLoad");
                    WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AppLovinLoaded");
                    notifyAdLoaded(InterstitialAdManager.this);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    applovinAd = null;
                    loadingInProgress = false;
                    try {
                        WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AppLovinFailToLoad:" + error.toString());
                    } catch (Exception | Error e) {

                    }
                    Log.i("ADMANAGER", "ADMANAGER ads: onAdFailedToLoad:" + error.getCode());
                    notifyAdFailed(error.getCode());

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Interstitial ad was displayed and user closed the ad.
                    Log.d("TAG", "The ad was dismissed.");
                    // Closing runs finishAndNavigate before the listeners hear onAdClosed.
                    notifyAdClosed(InterstitialAdManager.this);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    // Failed to display interstitial ad
                    Log.d("TAG", "The ad failed to show.");
                    applovinAd = null;
                    WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AppLovinFailToShow");
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    // Dropping the ad once displayed means a fresh load must be requested before
                    // the next show.
                    applovinAd = null;
                    Log.d("TAG", "The ad was shown.");
                    notifyAdOpened(InterstitialAdManager.this);
                    WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AppLovinShown");
                }

            });
            Log.i("AppLovinAds", "AppLovinAds ads: " + 5);
            adLovinAd.loadAd();
        }
    }

    /**
     * Second step: skips when an ad manager ad is held or any load is pending, and passes a blank
     * adx id straight on to AppLovin.
     */
    public final void loadAdManagerAd(Activity context) {
        if (adManagerAd == null && !loadingInProgress) {
            AdConfigStore config = AdConfigStore.getInstance(context);
            String adUnitId = config.preferences.getString("adx_interstitial_id", null);

            if (AdUtils.isBlank(adUnitId)) {
                loadAppLovinAd(context);
                return;
            }

            loadingInProgress = true;

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Load an ad.
            WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AdManagerRequesting");
            // AdManagerLoadCallback clears the flag on either outcome and continues to AppLovin on
            // failure.
            InterstitialAd.load(
                    context, adUnitId, adRequest, new AdManagerLoadCallback(this, context));

        }
    }

    public final void notifyAdFailed(int code) {
        if (listeners != null && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onAdFailedToLoad(code);
            }
        }
    }

    public static void notifyAdLoaded(InterstitialAdManager manager) {
        if (manager.listeners != null && manager.listeners.size() > 0) {
            for (int i = 0; i < manager.listeners.size(); i++) {
                manager.listeners.get(i).onAdLoaded();
            }
        }
    }

    /**
     * Opening an ad resets the click count and stamps lastAdTimeMillis, which restarts both
     * frequency limits.
     */
    public static void notifyAdOpened(InterstitialAdManager manager) {
        resetClickCount();
        if (manager.listeners != null && manager.listeners.size() > 0) {
            for (int i = 0; i < manager.listeners.size(); i++) {
                manager.listeners.get(i).onAdOpened();
            }
        }
    }

    /**
     * Navigation comes first, so listeners see onAdClosed after the pending intent has started and
     * the next load may have been requested.
     */
    public static void notifyAdClosed(InterstitialAdManager manager) {
        manager.finishAndNavigate();
        if (manager.listeners != null && manager.listeners.size() > 0) {
            for (int i = 0; i < manager.listeners.size(); i++) {
                manager.listeners.get(i).onAdClosed();
            }
        }
    }

    public static void incrementClickCount() {
        clickCount++;
    }

    public static void resetClickCount() {
        clickCount = 0;
        lastAdTimeMillis = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Stores where to go after the ad, then either shows a due ad or navigates straight away; for
     * a shown ad, navigation waits for its close event.
     */
    public static void showAd(Activity activity, Intent intent, boolean navigate, boolean finish) {

        InterstitialAdManager manager = getInstance();

        InterstitialAdManager.getInstance().activity = activity;
        InterstitialAdManager.getInstance().intent = intent;
        InterstitialAdManager.getInstance().navigateOnClose = navigate;
        InterstitialAdManager.getInstance().finishActivityOnClose = finish;

        if (manager.hasLoadedAd()) {

            boolean adTime = false;
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            Log.i("isTimeToAdDisplay", "ADMOB ads click_count::" + clickCount + " :: Total:" + (currentTimeMillis - lastAdTimeMillis));

            // The first ad since start always shows; later ones need the configured gap or click
            // count.
            if (lastAdTimeMillis == 0)
                adTime = true;
            else {

                int ad_frequency_time, ad_frequency_clicks;

                try {
                    AdConfigStore configStore = AdConfigStore.getInstance(WallpaperApplication.instance.getApplicationContext());

                    String ad_freq_time = configStore.preferences.getString("ad_freq_time", null);
                    String ad_freq_count = configStore.preferences.getString("ad_freq_count", null);

                    // Missing or non-numeric settings throw here, and then both limits fall back
                    // together to 30000 ms and 3 clicks.
                    ad_frequency_time = Integer.parseInt(ad_freq_time);
                    ad_frequency_clicks = Integer.parseInt(ad_freq_count);
                } catch (Exception e) {
                    e.printStackTrace();
                    ad_frequency_time = 30000;
                    ad_frequency_clicks = 3;
                }

                // Example with the defaults: 20000 ms since the last ad and 3 counted clicks give
                // timePassed false and enoughClicks true, so the ad shows.
                boolean timePassed = (currentTimeMillis - lastAdTimeMillis) > ad_frequency_time;
                boolean enoughClicks = clickCount >= ad_frequency_clicks;

                adTime = timePassed || enoughClicks;
            }

            // show an ad once enough time or clicks have passed since the last one
            if (adTime) {
                // Preference is AdMob, then ad manager, then a ready AppLovin ad. Returning here
                // leaves navigation to the close event.
                if (manager.admobAd != null) {
                    manager.admobAd.show(activity);
                } else if (manager.adManagerAd != null) {
                    manager.adManagerAd.show(activity);
                } else if (manager.applovinAd != null && manager.applovinAd.isReady()) {
                    manager.applovinAd.showAd();
                }
                return;
            }

        }

        // A held ad that was not due adds one click toward the limit; with no ad held the count
        // stays the same.
        if (manager.hasLoadedAd())
            incrementClickCount();
        manager.finishAndNavigate();
    }

    /**
     * Starts the intent, finishes the activity if asked, requests the next AdMob ad if asked, then
     * clears all three settings so a later close does not repeat them.
     */
    public final void finishAndNavigate() {
        if (activity != null && intent != null)
            activity.startActivity(intent);
        if (activity != null && finishActivityOnClose)
            activity.finish();
        if (navigateOnClose && AdUtils.isInstalledFromPlayStore(WallpaperApplication.instance))
            loadAdmobAd(activity);
        navigateOnClose = false;
        intent = null;
        finishActivityOnClose = false;
    }



}
