/*
 * Shared no-op callback, for use wherever a () -> Unit is required.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

val DefaultUnitLambda: (() -> Unit) = {}
