/*
 * Lets this package use the shared BillTypes constants without importing them.
 */
package app.tax.model

typealias BillTypes = constants.BillTypes
