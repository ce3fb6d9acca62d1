/*
 * Lets this package use the shared BillTypes constants without importing them.
 */
package app.resource

typealias BillTypes = constants.BillTypes
