/*
 * Makes app.form.FormFieldUtils usable here under its simple name.
 */
package fields

typealias FormFieldUtils = app.form.FormFieldUtils
