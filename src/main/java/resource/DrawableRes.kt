/*
 * Names the installer's drawable resource ids DrawableRes for callers in this package.
 */
package resource

typealias DrawableRes = co.id.valdevel.installer_smartgov_lite.R.drawable
