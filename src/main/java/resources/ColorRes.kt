/*
 * Gives the installer's color resource ids the name ColorRes in resources.
 */
package resources

typealias ColorRes = co.id.valdevel.installer_smartgov_lite.R.color
