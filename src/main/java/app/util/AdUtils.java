/*
 * Static helpers for the ad and data code: a GET request with device, time and key query
 * parameters on one shared Volley queue, blank-id and install-source checks, native ad holder
 * creation and binding for RecyclerView, and window flag toggling. sendRequest hashes the time,
 * device id and signature digest into the key and hands responses and errors to the given
 * DataCallback through its listeners.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.live.next.level.AiWally.UI.ActivitySplash;
import com.live.next.level.wallpaper.R;

import app.wallpaper.data.DataCallback;
import app.common.holder.NativeAdHolder;
import app.dialog.ErrorListener;
import app.dialog.ResponseListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

public final class AdUtils {

    /** The one request queue, built on the first call; each call restarts its dispatchers. */
    private static RequestQueue mRequestQueue;

    /**
     * Builds the URL from the device id, the current time, an MD5 of time, device and signature,
     * and the app version, then enqueues one request on the shared queue.
     */
    public static void sendRequest(final Context context, String url, final DataCallback adCallback) {
        // ANDROID_ID is used both as the device parameter and inside the hashed key.
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        long milliSeconds = Calendar.getInstance().getTimeInMillis();
        StringBuilder key1 = new StringBuilder();
        // The key text is time, then device id, then signature digest; a null signature is
        // appended as the text "null".
        key1.append(milliSeconds).append(device);
        key1.append(getSignature(context));
        url = url + "?user_device_serial_no=" + device +
                "&time_in_millis=" + milliSeconds +
                "&app_secret_key=" + getMD5(key1.toString()) +
                "&version_code=" + ActivitySplash.getAppVersion(context);
        if (mRequestQueue == null) {
            BasicNetwork network = new BasicNetwork(new HurlStack());
            File mainDirectory = new File(context.getCacheDir(), "volley");
            mRequestQueue = new RequestQueue(new DiskBasedCache(mainDirectory), network);
        }
        // stop any running dispatchers, then start new ones
        mRequestQueue.start();
        Request<String> request =
                new StringRequest(Request.Method.GET, url, new ResponseListener(adCallback), new ErrorListener(adCallback));
        // Timeout 5000 ms, at most 2 retries; with multiplier 1.0 Volley doubles the timeout on
        // each retry, giving 5000, 10000, then 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0F));
        // add the request to the queue
        mRequestQueue.add(request);
    }

    /**
     * Returns the trimmed Base64 of a SHA-1 digest of the first signing certificate, or null when
     * there is none or any lookup fails.
     */
    private static String getSignature(Context context) {
        String signs = null;
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures != null && signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                signs = new String(Base64.encode(messageDigest.digest(), Base64.DEFAULT));
                // Base64.DEFAULT ends the output with a newline. Trimming keeps
                // that newline out of the hashed key.
                signs = signs.trim();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
        } catch (NoSuchAlgorithmException e) {
            e.toString();
        } catch (Exception e) {
            e.toString();
        }

        return signs;
    }

    /**
     * After trimming, the literal text "null" also counts as blank, so " null " returns true.
     */
    public static boolean isBlank(String s) {
        if (TextUtils.isEmpty(s)) {
            return true;
        }

        s = s.trim();
        if (TextUtils.isEmpty(s)) {
            return true;
        }

        if (s.equals("null")) {
            return true;
        }

        return false;
    }

    /**
     * True only when the installer package is the Play Store's; a null installer or any exception
     * gives false.
     */
    public static boolean isInstalledFromPlayStore(Context context) {
        boolean isInstalled = false;
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            isInstalled = "com.android.vending".equals(installer);
            Log.i("installerId : ", "" + installer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInstalled;
    }

    /**
     * Lowercase hex of the MD5 of the text's bytes in the platform charset; each byte is masked
     * and padded, so 0x0A becomes "0a" rather than "a". Returns an empty string if MD5 is
     * unavailable.
     */
    private static String getMD5(String str) {
        String md5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            StringBuilder hexString = new StringBuilder();
            byte[] byteData = md.digest();

            for (byte aByteData : byteData) {
                String hex = Integer.toHexString(0xff & aByteData);
                while (hex.length() < 2)
                    hex = "0" + hex;
                hexString.append(hex);
            }
            md5 = hexString.toString();
        } catch (NoSuchAlgorithmException nsae) {
            nsae.printStackTrace();
        }
        return md5;
    }

    /**
     * Binds the item's native ad to a native ad holder.
     */
    public static void bindNativeAd(RecyclerView.ViewHolder holder, Object nativeAd, Activity activity) {
        // Holders of any other type are left untouched.
        if (holder instanceof NativeAdHolder) {
            ((NativeAdHolder) holder).bindView(nativeAd, activity);
        }
    }


    /**
     * View types 500 and 501 both get a native ad holder from the same layout; any other type
     * returns null, so the caller must build those holders itself.
     */
    public static RecyclerView.ViewHolder createNativeAdHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 500:
            case 501:
                View viewHolderItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.google_native_ad, parent, false);
                return new NativeAdHolder(viewHolderItemView);
            default:
                return null;
        }
    }

    /**
     * Sets or clears only the given bits in the window's layout flags, leaving the other flags
     * unchanged, and then reapplies the attributes.
     */
    public static void setWindowFlag(final Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
