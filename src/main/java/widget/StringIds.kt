/*
 * Gives the app's generated string resources the name StringIds within the widget package.
 */
package widget

typealias StringIds = co.id.valdevel.installer_smartgov_lite.R.string
