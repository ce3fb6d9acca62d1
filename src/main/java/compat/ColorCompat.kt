/*
 * Lets compat code use the app's ColorCompat utility under this package.
 */
package compat

typealias ColorCompat = app.util.color.ColorCompat
