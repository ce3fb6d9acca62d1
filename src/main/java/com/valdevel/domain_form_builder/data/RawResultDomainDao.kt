package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

@Keep
data class RawResultDomainDao(
    var question: String? = null,
    var answer: String? = null,
    /** A custom mapping's multipart key and value (a BaseMultipart for a file), not sent as JSON. */
    @Transient var key: String? = null,
    @Transient var value: Any? = null,
)
