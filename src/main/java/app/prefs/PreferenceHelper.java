package app.prefs;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.valdevel.core.ValdevelApp;

import java.util.HashMap;
import java.util.Map;

public final class PreferenceHelper {

    /**
     * Collects every activity-preference entry whose key contains one of these prefixes, wipes the
     * whole store, then writes the collected entries back as strings; all other entries are lost.
     */
    public static void migrateLegacyPrefs() {
        HashMap<String, Object> legacyPrefs = new HashMap<>();
        for (String prefix : new String[]{
                "GUIDE",
                "URL_TARGET_FENDADOR_API",
                "URL_TARGET_FENDADOR_URL",
                "URL_TARGET_INTERNAL",
                "URL_TARGET_SMARTGOV_LITE"}) {
            HashMap<String, Object> prefsWithPrefix = getPrefsWithPrefix(prefix);
            if (prefsWithPrefix.size() > 0) {
                legacyPrefs.putAll(prefsWithPrefix);
            }
        }
        // Must run after collecting, since the entries are read from this same store.
        ValdevelApp.currentActivity.getPreferences(Context.MODE_PRIVATE).edit().clear().apply();
        for (Map.Entry<String, Object> entry : legacyPrefs.entrySet()) {
            String str = entry.getKey();
            // Values become strings here; an entry whose text is empty is removed rather than
            // stored.
            putString2(str, "" + entry.getValue());
        }

    }

    /**
     * Removes every entry from the app's default preferences.
     */
    public static void clearDefaultPrefs() {
        HashMap<String, Object> defaultPrefs = new HashMap<>();
        PreferenceManager.getDefaultSharedPreferences(ValdevelApp.application).edit().clear().apply();
        for (Map.Entry<String, Object> entry : defaultPrefs.entrySet()) {
            String str = entry.getKey();
            putDefaultString(str, "" + entry.getValue());
        }

    }

    /**
     * Null or empty keys pass through unchanged; otherwise each '/' becomes '_', e.g. "a/b" ->
     * "a_b".
     */
    public static String sanitizeKey(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return str.replace("/", "_");
    }

    /**
     * Default-preference keys are prefixed with the package name, e.g. "token" -> "pkg_token",
     * then sanitised. If the package name cannot be read, only the raw key is sanitised.
     */
    public static String prefixKey(String str) {
        String str2 = "";
        try {
            str2 = ValdevelApp.application.getPackageName() + "_";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sanitizeKey(str2 + str);
    }

    /**
     * Matches by substring, not by prefix: "GUIDE" also matches "MY_GUIDE_1". Empty input gives an
     * empty map.
     */
    public static HashMap<String, Object> getPrefsWithPrefix(String str) {
        HashMap<String, Object> hashMap = new HashMap<>();
        String sanitizeKey = sanitizeKey(str);
        if (!TextUtils.isEmpty(sanitizeKey)) {
            for (Map.Entry<String, ?> entry : ValdevelApp.currentActivity.getPreferences(Context.MODE_PRIVATE).getAll().entrySet()) {
                if (entry.getKey().contains(sanitizeKey)) {
                    hashMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return hashMap;
    }

    /**
     * Returns null for an empty key, a missing key or any failure, such as no current activity or
     * a non-string value.
     */
    public static String getString2(String str) {
        try {
            String sanitizeKey = sanitizeKey(str);
            if (TextUtils.isEmpty(sanitizeKey)) {
                return null;
            }
            if (ValdevelApp.currentActivity.getPreferences(Context.MODE_PRIVATE).contains(sanitizeKey)) {
                return ValdevelApp.currentActivity.getPreferences(Context.MODE_PRIVATE).getString(sanitizeKey, null);
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public static String getString(String str) {
        return getString2(str);
    }

    /**
     * Unlike getString2, nothing is caught here, so a non-string value throws.
     */
    public static String getDefaultString(String str) {
        String prefixKey = prefixKey(str);
        if (TextUtils.isEmpty(prefixKey) || !PreferenceManager.getDefaultSharedPreferences(ValdevelApp.application).contains(prefixKey)) {
            return null;
        }
        return PreferenceManager.getDefaultSharedPreferences(ValdevelApp.application).getString(prefixKey, null);
    }

    /**
     * Failures, such as no current activity, are printed and ignored.
     */
    public static void remove2(String str) {
        String sanitizeKey = sanitizeKey(str);
        if (!TextUtils.isEmpty(sanitizeKey)) {
            try {
                ValdevelApp.currentActivity.getPreferences(Context.MODE_PRIVATE).edit().remove(sanitizeKey).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every key containing the sanitised text is removed, each with its own apply.
     */
    public static void removeWithPrefix(String str) {
        String sanitizeKey = sanitizeKey(str);
        if (!TextUtils.isEmpty(sanitizeKey)) {
            for (Map.Entry<String, ?> entry : ValdevelApp.currentActivity.getPreferences(Context.MODE_PRIVATE).getAll().entrySet()) {
                if (entry.getKey().contains(sanitizeKey)) {
                    remove2(entry.getKey());
                }
            }
        }
    }

    public static void removeDefault(String str) {
        String prefixKey = prefixKey(str);
        if (!TextUtils.isEmpty(prefixKey)) {
            try {
                PreferenceManager.getDefaultSharedPreferences(ValdevelApp.application).edit().remove(prefixKey).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty value deletes the key instead of storing an empty string.
     */
    public static void putString2(String str, String str2) {
        String sanitizeKey = sanitizeKey(str);
        if (!TextUtils.isEmpty(sanitizeKey)) {
            if (TextUtils.isEmpty(str2)) {
                remove2(sanitizeKey);
            } else {
                ValdevelApp.currentActivity.getPreferences(Context.MODE_PRIVATE).edit().putString(sanitizeKey, str2).apply();
            }
        }
    }

    public static void putDefaultString(String str, String str2) {
        String prefixKey = prefixKey(str);
        if (!TextUtils.isEmpty(prefixKey)) {
            if (TextUtils.isEmpty(str2)) {
                // Passes the raw key; removeDefault prefixes it again, reaching the same entry.
                removeDefault(str);
            } else {
                PreferenceManager.getDefaultSharedPreferences(ValdevelApp.application).edit().putString(prefixKey, str2).apply();
            }
        }
    }

}
