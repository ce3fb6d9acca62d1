/*
 * Lets code in taxtype use app.constants.ApiEndpoints by its simple name.
 */
package taxtype

typealias ApiEndpoints = app.constants.ApiEndpoints
