/*
 * Lets this package name the color helper in app.util.color directly.
 */
package app.color

typealias ColorCompat = app.util.color.ColorCompat
