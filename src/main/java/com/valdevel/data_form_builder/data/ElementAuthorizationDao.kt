/*
 * Mutable pair of reference type and reference id, both defaulting to zero.
 */
package com.valdevel.data_form_builder.data

import androidx.annotation.Keep

@Keep
data class ElementAuthorizationDao(
    var referenceType: Int = 0,
    var referenceId: Int = 0
)
