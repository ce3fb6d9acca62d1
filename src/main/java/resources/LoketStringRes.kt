/*
 * LoketStringRes names the installer's string resource ids for this package.
 */
package resources

typealias LoketStringRes = co.id.valdevel.installer_smartgov_lite.R.string
