package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

/**
 * copy() is shallow, so a mutable object in value stays shared.
 */
@Keep
data class ResultDomainDao(
    var rawValue: String? = null,
    var value: Any? = null,
    /** Entries sent under their own key: a file part, or an answer for the description. */
    var customMapping: ArrayList<RawResultDomainDao?>? = null,
)
