/*
 * Lets d0 code use the app's ColorCompat utility under this package.
 */
package d0

typealias ColorCompat = app.util.color.ColorCompat
