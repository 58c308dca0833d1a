// Stand-in for Google Mobile Ads NativeAd (formats, the old API): a type only.
package com.google.android.gms.ads.formats;

public interface NativeAd {
}
