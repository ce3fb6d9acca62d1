/*
 * Lets code in types use constants.BillTypes by its simple name.
 */
package types

typealias BillTypes = constants.BillTypes
