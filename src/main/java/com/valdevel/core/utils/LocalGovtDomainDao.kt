/*
 * Describes one local government and the application modules it offers; the module list starts
 * empty rather than null, so callers can iterate it directly.
 */
package com.valdevel.core.utils

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class LocalGovtDomainDao(
    var id: Int = 0,
    var code: String? = null,
    var name: String? = null,
    var description: String? = null,
    var kabupatenKotaId: Int = 0,
    var applicationModules: ArrayList<ApplicationModuleDomainDao> = arrayListOf()
)
