/*
 * A second no-op callback that behaves the same as DefaultUnitLambda.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

val DefaultUnitLambdaAlt : (() -> Unit) = {}
