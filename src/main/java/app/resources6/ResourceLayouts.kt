/*
 * Another name in this package for the app's layout resource ids.
 */
package app.resources6

typealias ResourceLayouts = co.id.valdevel.installer_smartgov_lite.R.layout
