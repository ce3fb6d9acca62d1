package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * FormElementResult starts as a fresh empty list per instance, never shared or null.
 */
@Keep
data class FormResultDataDomainDao(
    var FormId: Int = 0,
    var FormResultId: Int = 0,
    var FormElementResult: ArrayList<FormElementResultDomainDao> = ArrayList()
)
