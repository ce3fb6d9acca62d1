/*
 * Shorter name for the installer's string resource ids inside the res package.
 */
package res

typealias AppStringRes = co.id.valdevel.installer_smartgov_lite.R.string
