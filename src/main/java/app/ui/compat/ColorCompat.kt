/*
 * Lets code in this package use the colour helper object under its own name.
 */
package app.ui.compat

typealias ColorCompat = app.util.color.ColorCompat
