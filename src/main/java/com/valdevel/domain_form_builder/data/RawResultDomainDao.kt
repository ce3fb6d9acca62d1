package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

@Keep
data class RawResultDomainDao(
    var question: String? = null,
    var answer: String? = null,
    /** A custom mapping's multipart key and value (a BaseMultipart for a file). */
    var key: String? = null,
    var value: Any? = null,
)
