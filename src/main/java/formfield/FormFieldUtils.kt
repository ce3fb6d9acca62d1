/*
 * Another local name for app.form.FormFieldUtils, with the same members.
 */
package formfield

typealias FormFieldUtils = app.form.FormFieldUtils
