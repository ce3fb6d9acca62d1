package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

@Keep
data class DispositionCategoryDomainDao(
    var Id: Int = 0,
    var Name: String? = null
)
