/*
 * Another name in this package for the shared StringUtils helper.
 */
package app.util

typealias StringUtils = util.StringUtils
