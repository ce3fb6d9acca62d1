/*
 * Mutable holder pairing a boolean result, false by default, with an optional message.
 */
package com.valdevel.component_base_domain

import androidx.annotation.Keep

@Keep
data class BooleanDomainDao(var boolean: Boolean = false, var message: String? = null)
