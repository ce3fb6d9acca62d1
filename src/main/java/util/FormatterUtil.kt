/*
 * Gives app.files.CurrencyFormatter the name FormatterUtil within the util package.
 */
package util

typealias FormatterUtil = app.files.CurrencyFormatter
