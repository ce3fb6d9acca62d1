/*
 * Lets this package refer to the app's generated string resources as SharedStrings.
 */
package common

typealias SharedStrings = co.id.valdevel.installer_smartgov_lite.R.string
