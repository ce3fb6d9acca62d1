/*
 * PrefsHelper is another name for app.prefs.PreferenceHelper in this package.
 */
package prefs

typealias PrefsHelper = app.prefs.PreferenceHelper
