/*
 * Lets this package use the shared BillTypes constants without importing them.
 */
package app.tax

typealias BillTypes = constants.BillTypes
