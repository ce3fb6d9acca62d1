/*
 * Another name in this package for the app's layout resource ids.
 */
package app.res.ids

typealias LayoutIds = co.id.valdevel.installer_smartgov_lite.R.layout
