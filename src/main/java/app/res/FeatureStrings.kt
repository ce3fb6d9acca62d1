/*
 * Another name in this package for the app's string resource ids.
 */
package app.res

typealias FeatureStrings = co.id.valdevel.installer_smartgov_lite.R.string
