// Stand-in for Firebase Remote Config (a config server that can't be had here). Values are the
// defaults the app sets, overlaid by "fetched" values read from the properties file that the system
// property remoteconfig.file names (for example server_url=http://127.0.0.1:8080); with no such
// file nothing is fetched and the defaults stay.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** Fetches the values of the settings file and activates them; true when any were read. */
    public Task<Boolean> fetchAndActivate() {
        active.clear();
        String file = System.getProperty("remoteconfig.file");
        if (file == null) return Tasks.forResult(false);
        Properties fetched = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            fetched.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        for (String key : fetched.stringPropertyNames()) active.put(key, fetched.getProperty(key));
        return Tasks.forResult(!active.isEmpty());
    }

    public String getString(String key) {
        if (active.containsKey(key)) return active.get(key);
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public double getDouble(String key) {
        try {
            if (active.containsKey(key)) return Double.parseDouble(active.get(key));
        } catch (NumberFormatException ignored) {
            // not a number: the default applies
        }
        Object value = defaults.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }
}
