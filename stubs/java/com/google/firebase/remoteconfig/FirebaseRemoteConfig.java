// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): there is no
// server; fetch-and-activate succeeds and activates only the values a test put in FirebaseRemoteConfig.values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    /** Tests only: key/value pairs the next fetch-and-activate delivers; empty by default. */
    public static final Map<String, String> values = new HashMap<>();
    private static FirebaseRemoteConfig instance;
    private final Executor executor = Runnable::run;
    private final HashMap<String, FirebaseRemoteConfigValue> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The result tells whether any value was activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            synchronized (active) {
                active.clear();
                values.forEach((key, value) -> active.put(key, new FirebaseRemoteConfigValue(value)));
                return !active.isEmpty();
            }
        });
    }

    /** Drops the active values. */
    public Task<Void> reset() {
        return Tasks.call(executor, () -> {
            synchronized (active) {
                active.clear();
            }
            return null;
        });
    }

    /** With no server the settings change nothing. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, () -> null);
    }

    /** All active values, as a HashMap. */
    public Map<String, FirebaseRemoteConfigValue> getAll() {
        synchronized (active) {
            return new HashMap<>(active);
        }
    }
}
