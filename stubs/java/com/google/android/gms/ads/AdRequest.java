// Stand-in for Google Mobile Ads AdRequest: carries nothing; holds the tests-only switch that makes loads fill.
package com.google.android.gms.ads;

public class AdRequest {
    /** Tests only: when true, every Google ad load fills; by default every load answers "no fill". */
    public static boolean fill;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
