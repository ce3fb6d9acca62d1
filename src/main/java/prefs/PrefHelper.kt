/*
 * PrefHelper names app.prefs.PreferenceHelper for callers in the prefs package.
 */
package prefs

typealias PrefHelper = app.prefs.PreferenceHelper
