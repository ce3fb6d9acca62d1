/*
 * Another name in this package for the app's colour resource ids.
 */
package app.res.base

typealias BaseColorRes = co.id.valdevel.installer_smartgov_lite.R.color
