/*
 * Names the installer's array resource ids ArrayRes for callers in this package.
 */
package resource

typealias ArrayRes = co.id.valdevel.installer_smartgov_lite.R.array
