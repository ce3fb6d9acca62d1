/*
 * Points this package's BillTypes name at the shared constants.BillTypes.
 */
package billtype

typealias BillTypes = constants.BillTypes
