// Stand-in for Google Mobile Ads NativeAd (nativead): a loaded native ad, with no assets.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
