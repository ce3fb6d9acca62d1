/*
 * Gives app.files.DateUtils the name DateUtil within the util package.
 */
package util

typealias DateUtil = app.files.DateUtils
