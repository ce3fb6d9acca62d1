package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
@Keep
data class FormElementResultDomainDao(
    var ElementId: Int = 0,
    var ElementResultId: Int = 0,
    var ParentId: Int = 0,
    var Label: String? = null,
    var Value: String? = null
)
