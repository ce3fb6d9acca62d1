/*
 * Prefs is a shorter name here for app.prefs.PreferenceHelper.
 */
package preference

typealias Prefs = app.prefs.PreferenceHelper
