/*
 * Aliases app.form.FormFieldUtils so this package needs no import for it.
 */
package formutil

typealias FormFieldUtils = app.form.FormFieldUtils
