// Stand-in for Google Mobile Ads NativeAd (nativead): a loaded native ad, with no assets.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    /** Releases the ad; this stand-in holds nothing to release. */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
