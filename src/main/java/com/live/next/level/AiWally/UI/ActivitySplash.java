/*
 * Runs the app's start-up screen: it initialises the AppLovin SDK, checks connectivity, starts a
 * Firebase Remote Config fetch backed by a ten-second fallback, and then sends a user-check
 * request to a server URL. handleSplashResponse takes the response body, copies every entry of its
 * "extra" object into the AdConfigStore preferences, and uses the maintenance and force-update
 * flags to show a maintenance dialog, show an update dialog, or route onward. routeAfterSplash
 * picks App_Intro, ActivityHome or an App Open ad load from stored preference strings. The flags
 * initAlreadyProccedd and hasOpenedHome let the request and the home launch each run at most once
 * per activity instance.
 */
package com.live.next.level.AiWally.UI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.installreferrer.api.InstallReferrerClient;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.live.next.level.AiWally.AdModule.AppOpenWidgetManager;
import com.live.next.level.AiWally.App_Intro;
import com.live.next.level.AiWally.WallpaperApplication;
import com.live.next.level.wallpaper.R;

import androidx.appcompat.app.AppCompatActivity;

import app.wallpaper.data.AdConfigStore;
import app.util.AdUtils;
import app.dialog.CancelListener;
import app.dialog.OkListener;
import app.dialog.RestartListener;
import app.wallpaper.ads.AppOpenAdCallback;
import app.wallpaper.ads.InstallReferrerListener;
import app.wallpaper.ads.RemoteConfigCompleteListener;
import app.wallpaper.ads.RemoteConfigFailureListener;
import app.wallpaper.ads.SplashCallback;
import app.wallpaper.ads.SplashDataCallback;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Splash screen config keys:
 *
 * - first_open_app: empty opens App_Intro, otherwise the ad/home flow runs.
 * - ad_splash: empty or 0 opens ActivityHome after a short delay.
 * - open_ads_enable: 1 allows an App Open ad before ActivityHome.
 * - update_redirect_link, under_maintenance, version_update_msg, and needToForceUpdate
 *   drive the maintenance/update dialog checks after splash config is received.
 */

public class ActivitySplash extends AppCompatActivity {
    /**
     * Static, so every instance shares it; onCreate resets it to false on each start.
     */
    public static boolean splashStarted;
    /**
     * Kept in step with onPause and onResume. routeAfterSplash reads it: while paused, home opens
     * at once and no App Open ad is loaded.
     */
    public boolean isPaused = false;
    /**
     * Set in checkNetworkAndFetchConfig; in this class it only decides whether the Firebase
     * analytics events are logged.
     */
    public boolean hasSplashResponse = false;

    //Runnables
    public Runnable delayedRunnable, fallbackRunnable = new Runnable() {
        // Posted ten seconds after the fetch setup, so the user check still starts if Remote
        // Config never completes. If it already started, callCheckUserApi returns early on
        // initAlreadyProccedd.
        public void run() {
            if (hasSplashResponse)
                WallpaperApplication.logFlurryEvent("FirebaseData", "FirebaseConfig", "RunnableCall");
            Log.i("Splash Screen", "Firebase ::: FirebaseRemoteConfig Runnable Call");
            callCheckUserApi();

        }
    };

    /**
     * initAlreadyProccedd guards callCheckUserApi and hasOpenedHome guards openHomeActivity;
     * nothing in this class sets either back to false.
     */
    public boolean initAlreadyProccedd = false, hasOpenedHome = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        splashStarted = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WallpaperDetailsActivity.returnFromAction = false;

        AppLovinSdk.getInstance(this).setMediationProvider("max");
        Log.i("AppLovinSdk", "AppLovinSdk ::: Started");
        // Fetching waits for SDK initialisation. If initialisation throws, or the SDK is already
        // initialised, it starts at once. The isFinishing check skips it when the splash closed
        // during initialisation.
        if (!AppLovinSdk.getInstance(this).isInitialized()) {
            try {
                AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                        if (!isFinishing()) {
                            Log.i("AppLovinSdk", "AppLovinSdk ::: Initialized");
                            checkNetworkAndFetchConfig();
                        }
                    }
                });
            } catch (Exception ex) {
                checkNetworkAndFetchConfig();
            }
        } else {
            Log.i("AppLovinSdk", "AppLovinSdk ::: Already Started");
            checkNetworkAndFetchConfig();
        }

        // The install referrer is requested only while no ReferrerId is stored, and any exception
        // here is swallowed so it cannot stop the splash flow.
        try {
            AdConfigStore adConfigStore = AdConfigStore.from(this);
            String String_prefReferrer = adConfigStore.prefs.getString("ReferrerId", "");
            if (AdUtils.isBlank(String_prefReferrer)) {
                final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(ActivitySplash.this).build();
                referrerClient.startConnection(new InstallReferrerListener(this, referrerClient, adConfigStore));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending App_Intro launch so it cannot start after this splash is destroyed.
        try {
            if (delayedRunnable != null)
                WallpaperApplication.mainHandler.removeCallbacks(delayedRunnable);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    /**
     * Removing the fallback first means the ten-second timer cannot fire once the check has begun,
     * whichever path called this.
     */
    public final void callCheckUserApi() {
        if (fallbackRunnable != null) {
            Log.i("Splash Screen", "Firebase ::: FirebaseRemoteConfig Runnable Stop");
            WallpaperApplication.mainHandler.removeCallbacks(fallbackRunnable);
        }
        if (initAlreadyProccedd) {
            Log.i("Splash Screen", "Firebase ::: FirebaseRemoteConfig initAlreadyProccedd");
            return;
        }
        if (isFinishing())
            return;
        // Set before the request is posted, so a second call that arrives before the UI thread
        // runs still returns early.
        initAlreadyProccedd = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                String String_URL;
                if (WallpaperApplication.instance != null && !AdUtils.isBlank(String_URL = AdConfigStore.from(WallpaperApplication.instance).prefs.getString("url_check_user", null)) && String_URL.contains("http"))
                    ;
                else
                    String_URL = "https://backend.example/AI_Wallpaper_App/APIs/check_user.php";
                Log.i("API", "API Calling ::::: Started");
                AdUtils.sendRequest(ActivitySplash.this, String_URL, new SplashDataCallback(ActivitySplash.this));
            }
        });
    }

    /**
     * Returns true after starting the fetch when the active network is connected. Otherwise it
     * shows a non-cancelable retry dialog and returns false. The callers in this class ignore the
     * result.
     */
    public boolean checkNetworkAndFetchConfig() {
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            isConnected = true;
        }
        if (isConnected) {
            try {
                if (fallbackRunnable != null) {
                    Log.i("Splash Screen", "Firebase ::: FirebaseRemoteConfig Runnable Stop");
                    WallpaperApplication.mainHandler.removeCallbacks(fallbackRunnable);
                }
                // Removing before posting leaves a single pending fallback, due 10 * 1000 = 10000
                // ms from now.
                WallpaperApplication.mainHandler.postDelayed(fallbackRunnable, 10 * 1000);
                try {
                    // true while no splash response has been cached yet
                    hasSplashResponse = AdUtils.isBlank(AdConfigStore.from(this).prefs.getString("splash_response", null));
                } catch (Exception ignored) {
                }
                FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                // Clears previously fetched and activated values before the settings below are
                // applied.
                mFirebaseRemoteConfig.reset();
                FirebaseRemoteConfigSettings.Builder configSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();
                // Both values are in seconds: the fetch timeout, and a minimum of 3600 seconds
                // (one hour) between fetches.
                configSettingsBuilder.setFetchTimeoutInSeconds(5000L);
                configSettingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
                FirebaseRemoteConfigSettings configSettings = configSettingsBuilder.build();
                mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
                if (hasSplashResponse)
                    WallpaperApplication.logFlurryEvent("FirebaseData", "FirebaseConfig", "Calling");
                Log.i("Splash Screen", "Firebase ::: FirebaseRemoteConfig Started");
                // Both outcomes go to listener classes that hold this activity. Passing the
                // activity ties the completion listener to its lifecycle; the failure listener is
                // registered without it.
                mFirebaseRemoteConfig.fetchAndActivate()
                        .addOnCompleteListener(ActivitySplash.this, new RemoteConfigCompleteListener(this, mFirebaseRemoteConfig))
                        .addOnFailureListener(new RemoteConfigFailureListener(this));
            } catch (Exception ex) {
                // If the setup throws, the user check starts at once instead of waiting for the
                // ten-second fallback.
                callCheckUserApi();
                if (hasSplashResponse)
                    WallpaperApplication.logFlurryEvent("FirebaseData", "FirebaseConfig", "OuterException");
            } catch (Error e) {
                // Errors are caught as well as exceptions, so a failure in the library still leads
                // to the user check.
                callCheckUserApi();
                if (hasSplashResponse)
                    WallpaperApplication.logFlurryEvent("FirebaseData", "FirebaseConfig", "OuterError");

            }

            return true;
        } else {
            // RETRY, CANCEL and back-cancel all share this one callback; what each does is decided
            // inside those listeners.
            SplashCallback callback = new SplashCallback(this);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
            alertDialog.setTitle("No internet Connection")
                    .setCancelable(false)
                    .setMessage("Please turn on internet connection to continue")
                    .setPositiveButton("RETRY", new RestartListener(callback))
                    .setNegativeButton("CANCEL", new OkListener(callback))
                    .setOnCancelListener(new CancelListener(callback))
                    .show();

            Log.d("Network", "Not Connected");
        }
        return false;
    }

    /**
     * hasOpenedHome is set before the isFinishing check, so even a call made while finishing
     * blocks every later call. With isDelayed, the launch runs 2000 ms later and is skipped if the
     * activity is finishing by then. That runnable is not stored, so onDestroy does not cancel it.
     */
    public final void openHomeActivity(boolean isDelayed) {
        if (hasOpenedHome) {
            return;
        }
        hasOpenedHome = true;
        if (isFinishing()) {
            return;
        }
        if (isDelayed) {
            WallpaperApplication.mainHandler.postDelayed(new Runnable() {
                public void run() {
                    if (!isFinishing()) {
                        Intent seeall = new Intent(ActivitySplash.this, ActivityHome.class);
                        ActivitySplash.this.startActivity(seeall);
                        finish();
                    }
                }
            }, 2 * 1000);
        } else {
            Intent seeall = new Intent(ActivitySplash.this, ActivityHome.class);
            ActivitySplash.this.startActivity(seeall);
            finish();
        }
    }

    /**
     * The installed versionCode of this app, read from the PackageManager; 0 if the package is
     * not found.
     */
    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // Handles the splash config response
    public static void handleSplashResponse(ActivitySplash activitySplash, String responseBody) {
        // A missing "extra" object or bad JSON is taken as a failed request: the cached response
        // is used, and if it is this one or there is none, an error shows and the splash closes.
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            AdConfigStore adConfigStore = AdConfigStore.from(activitySplash);
            SharedPreferences.Editor editor = adConfigStore.prefs.edit();
            JSONObject jsObj = jsonObject.getJSONObject("extra");
            Iterator<?> keys = jsObj.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                // getString turns any JSON value into text, so a number 1 is stored as "1" and a
                // nested object as its JSON text.
                String value = jsObj.getString(key);
                editor.putString(key, value);
            }
            // commit writes synchronously, so routeAfterSplash below already reads the new values.
            editor.commit();

            // optString returns "" for a missing key. The body is cached as splash_response only
            // when nothing up to that point throws.
            String String_InMaintenance = jsObj.optString("under_maintenance");
            String String_Update_Message = jsObj.optString("version_update_msg");
            String String_ForceUpdate = jsObj.optString("needToForceUpdate");
            String String_UpdateRedirectLink = jsObj.optString("update_redirect_link");
            // Only an under_maintenance of exactly "0" avoids the maintenance dialog, and only a
            // needToForceUpdate of exactly "0" then routes onward. A missing key counts as
            // maintenance or a forced update. For example,
            // {"under_maintenance":"0","needToForceUpdate":"1"} shows the update dialog.
            if (!TextUtils.isEmpty(String_InMaintenance) && String_InMaintenance.equals("0")) {
                if (!TextUtils.isEmpty(String_ForceUpdate) && String_ForceUpdate.equals("0")) {
                    activitySplash.routeAfterSplash();
                } else {
                    activitySplash.showUpdateDialog(String_Update_Message, String_UpdateRedirectLink);
                }
            } else {
                activitySplash.showMaintenanceDialog();
            }

            /*-------------------------------------Extra Data Store End Here ------------------------*/
            adConfigStore.put("splash_response", responseBody);

        } catch (Exception e) {
            e.printStackTrace();
            // When nothing is cached, a non-null body differs from null, so this takes the retry
            // branch through a new SplashDataCallback. Only a body equal to the stored one leads
            // to the toast and finish.
            if (!TextUtils.equals(responseBody, AdConfigStore.from(activitySplash).prefs.getString("splash_response", null))) {
                new SplashDataCallback(activitySplash).onLoaded();
                return;
            }
            Toast.makeText(activitySplash, "Error in server. Please try again later.", Toast.LENGTH_SHORT).show();
            activitySplash.finish();
        }
    }

    /**
     * Every routing decision reads string preferences, so values must match text exactly: "0" and
     * "1" as strings, not numbers.
     */
    public final void routeAfterSplash() {
        String open_first_then_app = AdConfigStore.from(this).prefs.getString("first_open_app", null);

        //Ad-X
        if (WallpaperApplication.instance != null && WallpaperApplication.areNativeAdsActive() && AdUtils.isInstalledFromPlayStore(WallpaperApplication.instance)) {
            // Resets the app-wide native ad state, then requests the ad at index 0. This runs only
            // when native ads are active and the app was installed from the Play Store.
            WallpaperApplication.instance.impressionKeys.clear();
            WallpaperApplication.instance.nativeAds.clear();
            WallpaperApplication.instance.loadCount = 0;
            WallpaperApplication.instance.failureReported = false;
            WallpaperApplication.logFlurryEvent("Ads", "Native Ads", "Adx Requesting");
            WallpaperApplication.instance.loadNativeAd(0);
        }
        // A missing or empty first_open_app sends the user to App_Intro after 1000 ms. The
        // runnable is kept in delayedRunnable so onDestroy can cancel it.
        if (TextUtils.isEmpty(open_first_then_app)) {
            WallpaperApplication.mainHandler.postDelayed(delayedRunnable = new Runnable() {
                public void run() {
                    Intent seeall = new Intent(ActivitySplash.this, App_Intro.class);
                    ActivitySplash.this.startActivity(seeall);
                    finish();
                }
            }, 1 * 1000);
            return;
        }

        boolean ad_splash = false;
        AdConfigStore adConfigStore = AdConfigStore.from(this);
        String ad_Status = adConfigStore.prefs.getString("ad_splash", null);
        // ad_splash counts as on for any non-blank value other than "0"; for example, "2" enables
        // it.
        if (!AdUtils.isBlank(ad_Status) && !ad_Status.equals("0")) {
            ad_splash = true;
        }
        if (!ad_splash) {
            openHomeActivity(true);
            return;
        }

        boolean app_open_allowed = false;
        String app_open_status = adConfigStore.prefs.getString("open_ads_enable", null);
        // App Open ads need open_ads_enable to be exactly "1"; a value such as "true" leaves them
        // off.
        if (!TextUtils.isEmpty(app_open_status) && app_open_status.equals("1")) {
            app_open_allowed = true;
        }

        // While paused, home opens with no delay. When ads are disabled or App Open is not
        // allowed, home opens after the 2-second delay. For example, isPaused false with
        // open_ads_enable "0" calls openHomeActivity(true).
        if (isPaused || !WallpaperApplication.isAdEnabled() || !app_open_allowed) {
            openHomeActivity(!isPaused);
            return;
        }

        // Past this point the ad callback, which holds this activity, decides what happens next;
        // this method does not open home on this path.
        appOpenManager = new AppOpenWidgetManager((WallpaperApplication) getApplication(), new AppOpenAdCallback(this));
        appOpenManager.loadAppOpenAd(this);
    }

    /**
     * Keeps the manager from the App Open path referenced on the activity while its ad loads.
     */
    public AppOpenWidgetManager appOpenManager;

    /**
     * The dialog is non-cancelable and its cancel button is hidden, so the update button is the
     * only way out. Nothing in this method routes onward or finishes the splash.
     */
    public final void showUpdateDialog(String updateMsg, String updateLink) {
        final Dialog dialog = new Dialog(ActivitySplash.this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_ask_update_app);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        final TextView tv_Apply_Wallpaper = dialog.findViewById(R.id.tv_Apply_Wallpaper);
        tv_cancel.setVisibility(View.GONE);
        TextView tv_update_message = dialog.findViewById(R.id.tv_update_message);
        // Concatenating with "" shows the text "null" when updateMsg is null.
        tv_update_message.setText("" + updateMsg);
        tv_Apply_Wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(updateLink);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the link as a separate task with no history. If no activity handles it, a
                // plain ACTION_VIEW intent is tried; if that fails too, nothing opens.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(updateLink)));
                    } catch (ActivityNotFoundException unused) {
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Non-cancelable. The message is fixed text, and the single button finishes the splash.
     */
    public final void showMaintenanceDialog() {
        final Dialog dialog = new Dialog(ActivitySplash.this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_maintenance_app);
        final TextView tv_Apply_Wallpaper = dialog.findViewById(R.id.tv_Apply_Wallpaper);
        TextView tv_update_message = dialog.findViewById(R.id.tv_update_message);
        tv_update_message.setText("Our Application Under Maintenance So Please Try Again Later.");
        tv_Apply_Wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.show();

    }
}
