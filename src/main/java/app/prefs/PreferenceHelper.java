/*
 * Stores app strings in two SharedPreferences stores: the current activity's private preferences,
 * keyed through sanitizeKey, and the app-wide default preferences, keyed through prefixKey. Most
 * public methods are plain other names for getString2, putString2, remove2 or removeWithPrefix, so
 * a change to one of those changes every such name with it. The session helpers remove the token
 * and user-data keys, build the authorization header from the token, and wipe the stores.
 * Activity-store methods need ValdevelApp.currentActivity to be set when they run, and
 * logOutNavigation sends the user to the login deep link.
 */
package app.prefs;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.navigation.fragment.NavHostFragment;

import app.session.UserSession;

import co.id.valdevel.installer_smartgov_lite.R;

import com.valdevel.component_base_feature.BaseActivity;
import com.valdevel.core.ValdevelApp;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public final class PreferenceHelper {

    /**
     * Keeps only entries whose keys contain one of the five markers below, wipes the rest of the
     * activity store, then writes the kept entries back. Collecting has to come before the clear,
     * or the kept entries would be wiped too. Values return as strings, so a stored Boolean true
     * comes back as "true", and a value that turns into an empty string is removed by putString2
     * rather than written.
     */
    public static void migrateLegacyPrefs() {
        HashMap<String, Object> legacyPrefs = new HashMap<>();
        for (String prefix : new String[]{
                "GUIDE",
                "URL_TARGET_FENDADOR_API",
                "URL_TARGET_FENDADOR_URL",
                "URL_TARGET_INTERNAL",
                "URL_TARGET_SMARTGOV_LITE"}) {
            // A key matched by several markers is stored once, because putAll overwrites the same
            // key.
            HashMap<String, Object> prefsWithPrefix = getPrefsWithPrefix(prefix);
            if (prefsWithPrefix.size() > 0) {
                legacyPrefs.putAll(prefsWithPrefix);
            }
        }
        ValdevelApp.currentActivity.getPreferences(Context.MODE_PRIVATE).edit().clear().apply();
        for (Map.Entry<String, Object> entry : legacyPrefs.entrySet()) {
            String str = entry.getKey();
            putString2(str, "" + entry.getValue());
        }

    }

    /**
     * Removes every entry from the default store.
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
     * Slashes become underscores so that URLs can serve as keys: "api/v1/list" becomes
     * "api_v1_list". Null or empty input comes back unchanged, and callers treat it as no key.
     */
    public static String sanitizeKey(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return str.replace("/", "_");
    }

    /**
     * Default-store keys are namespaced by package name: with package "com.example.app" and key
     * "TOKEN" the result is "com.example.app_TOKEN". If the package name can't be read, the bare
     * key is used; sanitizing runs after joining.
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
     * Matches keys that contain the sanitized text anywhere, not only at the start, so "GUIDE"
     * also picks up a key such as "OLD_GUIDE_2". An empty argument gives an empty map.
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
     * Every failure gives null: an empty key, a key not in the store, or any exception, such as no
     * current activity or a non-string value under the key.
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
     * Unlike getString2, this reads the default store and lets exceptions propagate to the caller.
     */
    public static String getDefaultString(String str) {
        String prefixKey = prefixKey(str);
        if (TextUtils.isEmpty(prefixKey) || !PreferenceManager.getDefaultSharedPreferences(ValdevelApp.application).contains(prefixKey)) {
            return null;
        }
        return PreferenceManager.getDefaultSharedPreferences(ValdevelApp.application).getString(prefixKey, null);
    }

    /**
     * Errors during removal are printed and swallowed, so callers can't tell whether anything was
     * removed.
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
     * Uses the same contains-anywhere match as getPrefsWithPrefix; each match is removed with its
     * own apply, and remove2 sanitizes again, which leaves an already-sanitized key unchanged.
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
     * An empty value deletes the key instead of storing "", so a value written through here is
     * never empty.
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
                // Passes the unprefixed key on, because removeDefault adds the prefix itself.
                removeDefault(str);
            } else {
                PreferenceManager.getDefaultSharedPreferences(ValdevelApp.application).edit().putString(prefixKey, str2).apply();
            }
        }
    }

    /** Preference key of the signed-in user's token. */
    public static final String USER_TOKEN = "USER_TOKEN";

    /** Preference key of the signed-in user's data (JSON). */
    private static final String USER_DATA = "USER_DATA";

    // Other names the callers use for the members above.

    public static void putString(String key, String value) {
        putString2(key, value);
    }

    public static void remove(String key) {
        remove2(key);
    }

    public static void removePreference(String key) {
        remove2(key);
    }

    public static void clear(String key) {
        remove2(key);
    }

    public static String getValdevelString(String key) {
        return getString2(key);
    }

    public static String getStringPreference(String key) {
        return getString2(key);
    }

    public static String string(String key) {
        return getString2(key);
    }

    public static String durianpay(String key) {
        return getString2(key);
    }

    public static String getUserToken(String key) {
        return getString2(key);
    }

    /** Cached data, on the same store as getString2. */
    public static String getData(String key) {
        return getString2(key);
    }

    public static void saveData(String key, String value) {
        putString2(key, value);
    }

    /** Drops every cached entry whose key contains the given URL or key. */
    public static void resetCache(String key) {
        removeWithPrefix(key);
    }

    public static void clearAllPrefs(String key) {
        removeWithPrefix(key);
    }

    /** Drops the repositories' cached responses (keys holding "_cacheData" or "_cacheTime"). */
    public static void clearCache() {
        // "_cache" is matched anywhere in a key, so any key containing it is dropped, not only
        // those with the two named suffixes.
        removeWithPrefix("_cache");
    }

    /** Ends the session: the stored token is removed. */
    public static void clearSession() {
        remove2(USER_TOKEN);
    }

    public static void clearToken() {
        remove2(USER_TOKEN);
    }

    /** Removes the stored user data. */
    public static void clearUserData() {
        remove2(USER_DATA);
    }

    public static void clearUser() {
        remove2(USER_DATA);
    }

    /** Signs the user out: both the token and the user data are removed. */
    public static void clear(UserSession session) {
        remove2(USER_TOKEN);
        remove2(USER_DATA);
    }

    /** The session store is wiped as on a 401 (the server settings are kept). */
    public static void clearSessionPrefs() {
        // What survives is exactly the set of entries whose keys contain one of the five markers
        // in migrateLegacyPrefs.
        migrateLegacyPrefs();
    }

    /** Wipes both stores as on a 401: the session store (keeping the server settings) and the defaults. */
    public static void clearSharePref() {
        migrateLegacyPrefs();
        clearDefaultPrefs();
    }

    /** The authorization header built from the token stored under the given key. */
    public static Pair<String, String> headerOf(String key) {
        // With token "abc" the pair is ("Authorization", "CTL-BEARER abc"); a missing or empty
        // token still gives the header name, with an empty value.
        String token = getString2(key);
        return new Pair<>("Authorization", TextUtils.isEmpty(token) ? "" : "CTL-BEARER " + token);
    }

    /** The authorization header of the stored user token, as a header map. */
    public static HashMap<String, String> getHashMapUserToken() {
        // The map holds exactly this one entry, even when no token is stored.
        Pair<String, String> header = headerOf(USER_TOKEN);
        HashMap<String, String> headers = new HashMap<>();
        headers.put(header.getFirst(), header.getSecond());
        return headers;
    }

    /**
     * Opens the login page in the running activity's navigation host, on the main thread.
     * Without a running activity with a navigation host nothing happens.
     */
    public static void logOutNavigation() {
        // Anything other than a BaseActivity, including no activity at all, returns early.
        if (!(ValdevelApp.currentActivity instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) ValdevelApp.currentActivity;
        // Navigation touches fragments, so it is posted to the UI thread, which lets callers
        // invoke this from any thread.
        activity.runOnUiThread(() -> {
            NavHostFragment navHost = activity.getNavHostFragment();
            if (navHost != null) {
                try {
                    // The login destination is a deep link held in a string resource; navigate
                    // throws IllegalArgumentException when the graph has no match, and that is
                    // printed and ignored.
                    navHost.getNavController().navigate(Uri.parse(activity.getString(R.string.smartgov_lite_gov_feature_login)));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
