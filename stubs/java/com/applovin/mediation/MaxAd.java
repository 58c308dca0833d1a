// Stand-in for AppLovin MaxAd: a loaded MAX ad, a type only.
package com.applovin.mediation;

public interface MaxAd {
}
