// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): a type only.
package com.google.firebase.analytics;

public final class FirebaseAnalytics {
}
