/*
 * Another name in this package for the app's layout resource ids.
 */
package app.res

typealias LayoutId = co.id.valdevel.installer_smartgov_lite.R.layout
