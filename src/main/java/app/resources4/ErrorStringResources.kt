/*
 * Another name in this package for the app's string resource ids, used for error texts.
 */
package app.resources4

typealias ErrorStringResources = co.id.valdevel.installer_smartgov_lite.R.string
