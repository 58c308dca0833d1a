// Stand-in for a Firebase Remote Config value (com.google.firebase.remoteconfig.FirebaseRemoteConfigValue).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
