/*
 * Keeps process-wide state in a companion object: the running Application, a current Activity
 * slot, a notification counter stored in preferences, a shared Gson, and Firebase screen and item
 * logging. onCreate stores the application before calling the two setup hooks, and every accessor
 * that goes through applicationInstance throws until then. Many members are alternate names for
 * the same few values or calls, so a change to the core member reaches all of them. ClassFirstJson
 * and RegionBuild wrap the shared Gson and two integer resources.
 */
package com.valdevel.core

import app.resources4.IntegerResourceIds
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.files.FileUtils
import app.prefs.PreferenceHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import java.io.File
import java.lang.ref.WeakReference

/**
 * Subclasses supply setupDependencies and setupModules; the lifecycle overrides are final, so the
 * startup order below stays fixed.
 */
abstract class ValdevelApp: MultiDexApplication() {

    companion object {
        const val firstTimeKey = "FIRST_TIME"
        const val fcmIdKey = "FCM_ID"
        const val notificationCountKey = "COUNT_NOTIFICATION"
        @JvmField var currentActivity: Activity? = null
        @JvmField var application: Application? = null
        /**
         * Throws a NullPointerException if read before onCreate has run; the JvmName keeps its
         * getter from clashing on the JVM with getApplicationInstance().
         */
        val applicationInstance: Application @JvmName("requireApplicationInstance") get() = application!!
        /**
         * The JvmName is needed because the default getter name would match getInstance() below.
         */
        val instance: Application @JvmName("instanceValue") get() = applicationInstance
        fun getApplicationInstance(): Application {
            return application!!
        }
        fun getCurrentActivity(): Activity? {
            return if (currentActivity != null) currentActivity else null
        }
        fun getNotificationCount(): Int {
            val notifCountStr = PreferenceHelper.getDefaultString(notificationCountKey)
            // A missing or empty stored string skips parsing and yields 0; text such as "12a"
            // fails toInt, is printed, and also yields 0.
            if (!TextUtils.isEmpty(notifCountStr)) {
                try {
                    return notifCountStr.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return 0
        }
        fun setNotificationCount(notificationCount: Int) {
            // Only positive counts are stored, as decimal text (5 becomes "5"); 0 or a negative
            // count removes the key instead.
            if (notificationCount > 0) {
                PreferenceHelper.putDefaultString(notificationCountKey, "" + notificationCount)
            } else PreferenceHelper.removeDefault(notificationCountKey)
        }
        /**
         * Long values are written as JSON strings and null fields are kept, so a NotifDao with
         * createdAt 5 and no title serializes with "createdAt":"5" and "title":null.
         */
        @JvmField
        val gson: Gson = GsonBuilder()
            .setLongSerializationPolicy(LongSerializationPolicy.STRING)
            .serializeNulls()
            .create()
        /**
         * Name from the last successful logScreenView; logSelectItem logs nothing while it is null
         * or empty.
         */
        var screenClass: String? = null
        /* Google Analytics */
        fun logScreenView(name: String?) {
            // Cleared first, so a call with an empty name, or one made before the application is
            // set, also stops item logging until a valid screen is logged.
            screenClass = null
            if (application != null && !TextUtils.isEmpty(name)) {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationInstance()!!)
                screenClass = name
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
                // The one name fills both the screen name and the screen class.
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, name)
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            }
        }

        fun logSelectItem(model: Any?) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationInstance()!!)
            if (application != null) {
                if (!TextUtils.isEmpty(screenClass) && model != null) {
                    var name: String? = null
                    try {
                        // The model's toString text becomes the item name; if toString throws,
                        // name stays null and no event is logged.
                        name = model.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (!TextUtils.isEmpty(name)) {
                        val bundle = Bundle()
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
                        // The same text is sent as both item name and list name, tagged with the
                        // current screen class.
                        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, name)
                        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
                        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
                    }
                }
            }
        }

        // ---- Other names the callers use for the members above ----

        /** The companion itself, under the names some callers pass or qualify with. */
        @JvmField
        val companion: Companion = this
        /**
         * Each alias returns this same companion, so qualified calls through any of them reach the
         * members above.
         */
        val AppInstance: Companion get() = this
        val ApplicationInstance: Companion get() = this
        val AppFunction: Companion get() = this
        val Badge: Companion get() = this
        val app: Companion get() = this
        val mInstance: Companion get() = this
        /**
         * A new WeakReference is made on every read, holding the application, or null before
         * onCreate.
         */
        val contextWeakReference: WeakReference<Context?> get() = WeakReference(application)

        fun getInstance(): Application = applicationInstance
        fun requireInstance(): Application = applicationInstance
        fun getApplication(): Application = applicationInstance
        fun getContext(): Context = applicationInstance
        fun getAppContext(): Context = applicationInstance
        fun appContext(): Context = applicationInstance
        /**
         * The JvmName avoids a JVM signature clash with getAppContext(); the same holds for
         * context and getContext().
         */
        val appContext: Context @JvmName("requireAppContext") get() = applicationInstance
        val context: Context @JvmName("requireContext") get() = applicationInstance

        fun getGson(): Gson = gson
        val defaultGson: Gson get() = gson
        /** Gson reads with the class first, as these callers write them. */
        val jsonConverter: ClassFirstJson get() = ClassFirstJson
        val jsonHelper: ClassFirstJson get() = ClassFirstJson
        val jsonMapper: ClassFirstJson get() = ClassFirstJson
        val jsonParser: ClassFirstJson get() = ClassFirstJson

        /** Key of the flag set once the notifications have been fetched. */
        const val notificationFlagKey = "FLAG_NOTIFICATION"

        /** The stored notification count as a property (see getNotificationCount). */
        var notificationCount: Int
            /**
             * The renamed JVM accessors avoid clashing with getNotificationCount() and
             * setNotificationCount(Int); reads and writes go through those functions and follow
             * their rules.
             */
            @JvmName("readNotificationCount") get() = getNotificationCount()
            @JvmName("writeNotificationCount") set(value) = setNotificationCount(value)
        fun notificationCount(): Int = getNotificationCount()

        /** The region this build is fixed to; equal ids mean a build for every region. */
        val prefHelper: RegionBuild get() = RegionBuild

        // Click helpers: a click is logged as a selected item, as the click logger does.
        fun logEvent(view: View?) = logSelectItem(view)
        fun defaultEventLog(view: View?) = logSelectItem(view)
        fun safeView(view: View?) = logSelectItem(view)
        fun handleViewClick(view: View?) = logSelectItem(view)

        /** Hides the soft keyboard shown for the view's window. */
        fun hideKeyboard(context: Context?, view: View) {
            // A null context falls back to the view's own; if the service is not an
            // InputMethodManager, the safe cast leaves imm null and the call is skipped.
            val imm = (context ?: view.context).getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        fun hideKeyboard(view: View) = hideKeyboard(view.context, view)
        fun hideSoftKeyboard(context: Context?, view: View) = hideKeyboard(context, view)
        fun hideSoftKeyboard(view: View) = hideKeyboard(view.context, view)
        fun helpMe(context: Context?, view: View) = hideKeyboard(context, view)

        /** A view intent for a downloaded file (see FileUtils.viewIntent). */
        fun getIntentUrlOpener(context: Context, file: File, mimeType: String): Intent =
            FileUtils.viewIntent(context, file, mimeType)

        /** A short haptic tap on the view. */
        fun triggerVibrationFeedback(view: View) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
    }

    /** The region a build is fixed to (see prefHelper), from the integers BaseFragment reads. */
    object RegionBuild {
        /** Id used when the build is not fixed to one region. */
        val multipleAppId: Int get() = applicationInstance.resources.getInteger(IntegerResourceIds.multipleAppKabKotId)
        /**
         * Both ids are read from resources on each access, so they need onCreate to have set the
         * application first.
         */
        val singleAppId: Int get() = applicationInstance.resources.getInteger(IntegerResourceIds.singleAppKabKotId)
    }

    /** Gson reads with the class (or type) argument where these callers put it. */
    object ClassFirstJson {
        /**
         * Reverses Gson's argument order; Gson returns null for a null json, so the result is
         * nullable.
         */
        fun <T> fromJson(type: Class<T>, json: String?): T? = gson.fromJson(json, type)
        fun <T> parse(type: Class<T>, json: String?): T? = gson.fromJson(json, type)
        /**
         * Takes a reflect Type for generic targets, such as a list of LocalGovtDomainDao built
         * with a TypeToken; T is inferred from the caller and not checked.
         */
        fun <T> fromJsonType(json: String?, type: java.lang.reflect.Type): T? = gson.fromJson(json, type)
    }

    final override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext because MultiDex needs the base context to load the
        // secondary dex files.
        MultiDex.install(this)
    }

    /**
     * Called from onCreate
     */
    abstract fun setupDependencies()

    /**
     * Called from onCreate
     */
    abstract fun setupModules()

    final override fun onCreate() {
        super.onCreate()
        // Set before the hooks so they, and anything they start, can use applicationInstance and
        // the resource-backed members.
        application = this
        setupDependencies()
        // setupDependencies always runs before setupModules.
        setupModules()
    }
}
