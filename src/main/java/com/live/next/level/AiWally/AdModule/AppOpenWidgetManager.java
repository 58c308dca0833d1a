/*
 * Loads and shows one full-screen ad through a fallback chain: an app-open ad, then an
 * interstitial under the admob id, then one under the adx id, then an AppLovin interstitial. Each
 * step is taken when the previous id is blank or its load fails. Ad unit ids are read from
 * AdConfigStore preferences, and outside a Play Store install the Google steps stop at once. The
 * cached ad fields and a shared loading flag decide whether a step requests anything, and
 * isAdAvailable and showAd read the same fields. Activity callbacks keep currentActivity, the
 * activity that showAd displays on. Dead ends such as a blank final id or a failed final load
 * report onAdClosed to the listener.
 */
package com.live.next.level.AiWally.AdModule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.live.next.level.AiWally.WallpaperApplication;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.wallpaper.data.AdConfigStore;
import app.util.AdUtils;

public class AppOpenWidgetManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Cached app-open ad. It is set when a load succeeds and cleared when the ad is dismissed or
     * fails to show, and while it is non-null isAdAvailable returns true.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback appOpenLoadCallback;
    /**
     * Single slot filled by both the admob and the adx loaders, so an interstitial cached by one
     * step also stops the other from requesting.
     */
    public InterstitialAd interstitialAd;
    public final WallpaperApplication application;
    /**
     * Set only once the AppLovin ad has loaded. It is cleared on display, hide, load failure and
     * display failure.
     */
    public MaxInterstitialAd applovinAd;
    /**
     * Shared by the admob, adx and AppLovin interstitial loaders. It is true from the request
     * until that request's success or failure callback, and while it is set none of those loaders
     * starts a new request. The app-open load never sets it.
     */
    public boolean loading = false;
    public AdListener listener;
    /**
     * Static, so it is shared by every instance. It is true from the moment an ad reports it is
     * shown until dismissal or hide, and showAd shows nothing while it is true.
     */
    public static boolean adShowing;
    /**
     * Set whenever any activity starts or resumes. Cleared when that activity is destroyed.
     */
    public Activity currentActivity;
    /**
     * The activity passed to the last loadAppOpenAd call. The AppLovin step builds its ad on it
     * and ends the chain if it is null or finishing.
     */
    public Activity requestActivity;

    /**
     * Both registrations happen here, so activity tracking starts as soon as the manager is built
     * and lasts until unregister.
     */
    public AppOpenWidgetManager(WallpaperApplication application, AdListener listener) {
        this.application = application;
        this.listener = listener;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Empty handler for the process ON_START event, so receiving the event does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    /**
     * onAdLoaded fires after any step caches an ad. onAdShowed fires when a Google ad reports it
     * is shown. onAdClosed fires on dismissal and on the dead ends of loading and showing.
     */
    public interface AdListener {
        public void onAdShowed();

        public void onAdClosed();

        public void onAdLoaded();
    }

    /**
     * Detaches this manager from the application and the process lifecycle and drops its
     * listener.
     */
    public void unregister() {
        application.unregisterActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        listener = null;
    }

    /**
     * Does nothing once unregister has cleared the listener.
     */
    public final void notifyAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * Entry point of the chain. If any ad is already cached it is shown at once. Otherwise a
     * portrait app-open ad is requested, and a failure moves on to loadAdmobInterstitial.
     */
    public void loadAppOpenAd(Activity activity) {
        // Stored before any early return, so the AppLovin step further down the chain can use it.
        requestActivity = activity;
        if (this.application == null) {
            notifyAdClosed();
            return;
        } else if (!AdUtils.isInstalledFromPlayStore(application.getApplicationContext())) {
            notifyAdClosed();
            return;
        }

        String id = "";
        // Any exception while reading the store is swallowed and id keeps its initial value.
        try {
            id = AdConfigStore.getInstance(this.application).preferences.getString("admob_open_ads_id", null);
        } catch (Exception ex) {
        }
        if (AdUtils.isBlank(id)) {
            loadAdmobInterstitial();
            return;
        }

        // An ad cached by any step counts here: app-open, interstitial, or a ready AppLovin ad.
        if (isAdAvailable()) {
            showAd();
        } else {
            appOpenLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // When the main handler exists the next step is posted to it; without the
                    // handler the step runs directly inside the callback.
                    if (WallpaperApplication.mainHandler != null) {
                        WallpaperApplication.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadAdmobInterstitial();
                            }
                        });
                    } else
                        loadAdmobInterstitial();
                }

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    super.onAdLoaded(ad);
                    // A loaded ad is only cached and reported here; it is shown only by a later
                    // showAd call.
                    appOpenAd = ad;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            };

            AdRequest request = new AdRequest.Builder().build();

            AppOpenAd.load(application, id, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenLoadCallback);
        }
    }


    /**
     * Second step. It is skipped while any load is pending; an interstitial already cached is
     * reported as loaded. A blank id moves on to AdX.
     */
    public void loadAdmobInterstitial() {
        if (this.application == null) {
            notifyAdClosed();
            return;
        } else if (!AdUtils.isInstalledFromPlayStore(application.getApplicationContext())) {
            notifyAdClosed();
            return;
        }
        Context context = this.application.getApplicationContext();
        // A request starts only when no interstitial is cached and no load is pending.
        if (this.interstitialAd == null && !loading) {

            String id = AdConfigStore.getInstance(context).preferences.getString("admob_interstitial_id", null);
            if (AdUtils.isBlank(id)) {
                loadAdxInterstitial();
                return;
            }
            // The flag is set before the request and reset in both callbacks, so a second call
            // made during the load requests nothing.
            loading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AdManagerRequesting");
            InterstitialAd.load(context, id, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Clearing the slot and the flag first lets the adx step pass its own guard.
                    interstitialAd = null;
                    loading = false;

                    if (WallpaperApplication.mainHandler != null) {
                        WallpaperApplication.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadAdxInterstitial();
                            }
                        });
                    } else
                        loadAdxInterstitial();
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    super.onAdLoaded(ad);
                    interstitialAd = ad;
                    loading = false;
                    Log.i("ADMANAGER", "ADMANAGER ads: onAdLoad");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            });
        } else if (this.interstitialAd != null && listener != null) {
            listener.onAdLoaded();
        }
    }


    /**
     * Third step, built like loadAdmobInterstitial but reading adx_interstitial_id and moving to
     * loadApplovinInterstitial when that id is blank or the load fails. Because it shares
     * interstitialAd and loading, a cached or pending interstitial makes it request nothing and
     * report nothing.
     */
    public void loadAdxInterstitial() {
        if (this.application == null) {
            notifyAdClosed();
            return;
        } else if (!AdUtils.isInstalledFromPlayStore(application.getApplicationContext())) {
            notifyAdClosed();
            return;
        }
        Context context = this.application.getApplicationContext();
        if (this.interstitialAd == null && !loading) {

            String id = AdConfigStore.getInstance(context).preferences.getString("adx_interstitial_id", null);
            if (AdUtils.isBlank(id)) {
                loadApplovinInterstitial();
                return;
            }
            loading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AdManagerRequesting");
            InterstitialAd.load(context, id, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    interstitialAd = null;
                    loading = false;

                    if (WallpaperApplication.mainHandler != null) {
                        WallpaperApplication.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadApplovinInterstitial();
                            }
                        });
                    } else
                        loadApplovinInterstitial();
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    super.onAdLoaded(ad);
                    interstitialAd = ad;
                    loading = false;
                    Log.i("ADMANAGER", "ADMANAGER ads: onAdLoad");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            });
        }
    }


    /**
     * Last step; it has no Play Store check. A blank id, a missing or finishing requestActivity,
     * or a failed load ends the chain with onAdClosed.
     */
    public void loadApplovinInterstitial() {
        if (this.application == null) {
            notifyAdClosed();
            return;
        }
        Context context = this.application.getApplicationContext();
        // Guarded by applovinAd rather than interstitialAd, but it uses the same loading flag as
        // the Google steps.
        if (this.applovinAd == null && !loading) {

            String id = AdConfigStore.getInstance(context).preferences.getString("applovin_interstitial_id", null);
            if (AdUtils.isBlank(id)) {
                notifyAdClosed();
                return;
            }
            if (requestActivity == null || requestActivity.isFinishing()) {
                notifyAdClosed();
                return;
            }
            loading = true;
            // The ad object is bound to requestActivity. It is kept in applovinAd only after it
            // loads, so isAdAvailable stays false until then.
            MaxInterstitialAd interstitial = new MaxInterstitialAd(id, requestActivity);
            WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AppLovinRequesting");
            interstitial.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    applovinAd = interstitial;
                    loading = false;
                    Log.i("AppLovin", "AppLovin ads: onAdLoad");
                    WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AppLovinLoaded");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    adShowing = true;
                    // Cleared on display so the same ad object is not offered again, while
                    // adShowing stays true until onAdHidden.
                    applovinAd = null;
                    Log.d("TAG", "The ad was shown.");
                    WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AppLovinShown");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    applovinAd = null;
                    adShowing = false;
                    notifyAdClosed();

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    applovinAd = null;
                    loading = false;
                    // The logging call is wrapped so that an Exception or Error while building the
                    // message cannot stop the listener from being told.
                    try {

                        WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AppLovinFailToLoad:" + error.toString());
                    } catch (Exception | Error ex) {
                    }
                    Log.i("ADMANAGER", "ADMANAGER ads: onAdFailedToLoad:" + error.getCode());
                    notifyAdClosed();

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    Log.d("TAG", "The ad failed to show.");
                    applovinAd = null;
                    WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AppLovinFailToShow");
                    notifyAdClosed();
                }
            });
            interstitial.loadAd();
        }
    }

    /**
     * Google ads count as soon as they are cached, while an AppLovin ad must also report isReady.
     * For example, with both Google slots null and applovinAd loaded but not ready, the result is
     * false.
     */
    public boolean isAdAvailable() {
        boolean admobAvailable = appOpenAd != null || interstitialAd != null;
        boolean applovinAvailable = applovinAd != null && applovinAd.isReady();
        return admobAvailable || applovinAvailable;
    }

    /**
     * Tries the cached ads in a fixed order, app-open, then interstitial, then AppLovin, and shows
     * only the first one found. One callback object serves both Google ad types; AppLovin events
     * arrive through the listener set in loadApplovinInterstitial.
     */
    public void showAd() {
        if (this.application == null) {
            return;
        }

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal clears both Google slots, not only the one shown, so the next
                        // load starts from nothing.
                        appOpenAd = null;
                        interstitialAd = null;
                        adShowing = false;
                        notifyAdClosed();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // The failed ad is dropped, as after a dismissal, so it is not retried.
                        appOpenAd = null;
                        interstitialAd = null;
                        notifyAdClosed();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // adShowing is set when the ad reports it is shown rather than when show
                        // is called.
                        adShowing = true;
                        if (listener != null) {
                            listener.onAdShowed();
                        }
                    }
                };


        // adShowing blocks overlapping ads. Every path that shows nothing still notifies the
        // listener, a finishing activity and a thrown exception included.
        if (!adShowing && isAdAvailable()) {
            try {
                // An ad is not shown on an activity that is finishing; the listener is told the ad
                // closed instead.
                if (currentActivity != null && currentActivity.isFinishing()) {
                    notifyAdClosed();
                    return;
                }

                if (appOpenAd != null) {
                    appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                    appOpenAd.show(currentActivity);
                } else if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    interstitialAd.show(currentActivity);
                } else if (applovinAd != null && applovinAd.isReady()) {
                    applovinAd.showAd();
                } else {
                    notifyAdClosed();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                notifyAdClosed();
            }
        } else {
            notifyAdClosed();
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the tracked one, so destroying a background
        // activity keeps the foreground reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Both start and resume overwrite this field, so it follows the most recently started or
        // resumed activity.
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
