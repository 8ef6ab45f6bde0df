// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config is not
// served here). Values come from a local values file, <data>/remoteconfig.json, a JSON object of
// key and value, where <data> is the folder named by the system property "stubs.data" (default:
// stubs/data under the working directory). It is read once, at the first getInstance(). A key
// that is absent, or a value that does not convert, gives Remote Config's static default: "",
// false or 0. In a string value, the text {stubs.server} stands for the address of the local stub
// server (system property "stubs.server"), e.g. "pack_root": "{stubs.server}".
// setDefaultsAsync sets in-app defaults: a key the values file lacks gives its default instead.
// fetchAndActivate reads the values file again and answers whether any value changed.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
        read();
    }

    private synchronized void read() {
        values.clear();
        File file = new File(System.getProperty("stubs.data", "stubs/data"), "remoteconfig.json");
        if (!file.isFile()) {
            return;
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                JsonElement value = entry.getValue();
                values.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } catch (Exception e) {
            Log.w("FirebaseRemoteConfig", "Cannot read " + file, e);
        }
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : String.valueOf(value));
        }
        return Tasks.forResult(null);
    }

    /**
     * Reads the values file again; the task's result is whether any value changed.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, String> before = new HashMap<>(values);
        read();
        return Tasks.forResult(!before.equals(values));
    }

    private synchronized String raw(String key) {
        String value = values.get(key);
        return value != null ? value : defaults.get(key);
    }

    public String getString(String key) {
        String value = raw(key);
        String server = System.getProperty("stubs.server");
        return value == null ? "" : server == null ? value : value.replace("{stubs.server}", server);
    }

    public boolean getBoolean(String key) {
        String value = raw(key);
        return value != null && TRUE.matcher(value).matches();
    }

    public long getLong(String key) {
        String value = raw(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            Log.w("FirebaseRemoteConfig", "Value of \"" + key + "\" is not a long: " + value);
            return 0L;
        }
    }
}
