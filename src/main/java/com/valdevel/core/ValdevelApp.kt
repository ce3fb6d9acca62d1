package com.valdevel.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.prefs.PreferenceHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy

abstract class ValdevelApp: MultiDexApplication() {

    companion object {
        const val firstTimeKey = "FIRST_TIME"
        const val fcmIdKey = "FCM_ID"
        const val notificationCountKey = "COUNT_NOTIFICATION"
        @JvmField var currentActivity: Activity? = null
        @JvmField var application: Application? = null
        val applicationInstance: Application @JvmName("requireApplicationInstance") get() = application!!
        val instance: Application get() = applicationInstance
        fun getApplicationInstance(): Application? {
            return if (application != null) application else null
        }
        fun getCurrentActivity(): Activity? {
            return if (currentActivity != null) currentActivity else null
        }
        /**
         * The count is stored as a string, and a missing, empty or non-numeric value reads back as
         * 0.
         */
        fun getNotificationCount(): Int {
            val notifCountStr = PreferenceHelper.getDefaultString(notificationCountKey)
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
            // Zero or a negative count removes the key instead of storing it, so
            // getNotificationCount then returns 0.
            if (notificationCount > 0) {
                PreferenceHelper.putDefaultString(notificationCountKey, "" + notificationCount)
            } else PreferenceHelper.removeDefault(notificationCountKey)
        }
        /**
         * Longs are written as JSON strings and null fields are written out, so createdAt 5
         * becomes "5".
         */
        val gson: Gson = GsonBuilder()
            .setLongSerializationPolicy(LongSerializationPolicy.STRING)
            .serializeNulls()
            .create()
        var screenClass: String? = null
        /* Google Analytics */
        fun logScreenView(name: String?) {
            // This resets first, so a skipped screen view also clears screenClass and later
            // logSelectItem calls send nothing.
            screenClass = null
            if (application != null && !TextUtils.isEmpty(name)) {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationInstance()!!)
                screenClass = name
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, name)
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            }
        }

        fun logSelectItem(model: Any?) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationInstance()!!)
            if (application != null) {
                // Select events are sent only after a screen view has set screenClass, and the
                // item name comes from model.toString().
                if (!TextUtils.isEmpty(screenClass) && model != null) {
                    var name: String? = null
                    try {
                        name = model.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (!TextUtils.isEmpty(name)) {
                        val bundle = Bundle()
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
                        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, name)
                        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
                        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
                    }
                }
            }
        }
    }

    final override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex is installed here so secondary dex classes can load before onCreate runs.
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
        // The instance is stored before the subclass hooks run, so setup code can use
        // getApplicationInstance and logging.
        application = this
        // Dependencies are always set up before modules.
        setupDependencies()
        setupModules()
    }
}
