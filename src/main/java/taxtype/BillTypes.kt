/*
 * Lets code in taxtype use constants.BillTypes by its simple name.
 */
package taxtype

typealias BillTypes = constants.BillTypes
