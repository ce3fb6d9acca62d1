/*
 * Names the app's generated string resources, so error message ids read as ErrorStringIds.
 */
package app.config2

typealias ErrorStringIds = co.id.valdevel.installer_smartgov_lite.R.string
