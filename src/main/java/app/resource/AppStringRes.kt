/*
 * Another name in this package for the app's string resource ids.
 */
package app.resource

typealias AppStringRes = co.id.valdevel.installer_smartgov_lite.R.string
