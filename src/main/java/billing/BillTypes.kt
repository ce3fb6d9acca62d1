/*
 * Alias so billing code uses the shared constants.BillTypes directly.
 */
package billing

typealias BillTypes = constants.BillTypes
