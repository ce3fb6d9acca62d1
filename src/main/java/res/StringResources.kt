/*
 * StringResources names the installer's string resource ids for callers in res.
 */
package res

typealias StringResources = co.id.valdevel.installer_smartgov_lite.R.string
