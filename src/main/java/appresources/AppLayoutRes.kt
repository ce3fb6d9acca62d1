/*
 * Gives the app module's generated layout resource class a short alias.
 */
package appresources

typealias AppLayoutRes = co.id.valdevel.installer_smartgov_lite.R.layout
