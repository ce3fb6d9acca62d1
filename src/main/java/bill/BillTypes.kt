/*
 * Lets this package name the shared bill-type constants without importing them.
 */
package bill

typealias BillTypes = constants.BillTypes
