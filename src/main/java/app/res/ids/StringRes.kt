/*
 * Another name in this package for the app's string resource ids.
 */
package app.res.ids

typealias StringRes = co.id.valdevel.installer_smartgov_lite.R.string
