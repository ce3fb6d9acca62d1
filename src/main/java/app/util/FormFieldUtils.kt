package app.util

typealias FormFieldUtils = app.form.FormFieldUtils
