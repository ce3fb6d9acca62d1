/*
 * Lets this package refer to the app's generated string resources as CommonStringRes.
 */
package common

typealias CommonStringRes = co.id.valdevel.installer_smartgov_lite.R.string
