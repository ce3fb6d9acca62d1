/*
 * Each wrapper forwards its call unchanged to PreferenceHelper. savePreference and
 * setDefaultString perform the same default-store write under two names, and removeDefault deletes
 * from that same store.
 */
package prefs

import app.prefs.PreferenceHelper

// Top-level names some callers import for PreferenceHelper's members.

fun getString2(key: String): String? = PreferenceHelper.getString2(key)

/** Written to the default store, which needs no running activity. */
fun savePreference(key: String, value: String?) = PreferenceHelper.putDefaultString(key, value)

fun setDefaultString(key: String, value: String?) = PreferenceHelper.putDefaultString(key, value)

fun removeDefault(key: String) = PreferenceHelper.removeDefault(key)
