/*
 * An alias, not a copy: both names mean the one ApiEndpoints type.
 */
package endpoints

typealias ApiEndpoints = app.constants.ApiEndpoints
