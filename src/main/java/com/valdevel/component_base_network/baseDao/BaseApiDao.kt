/*
 * Generic response envelope: payload in data, plus count, code, message and errors; @Keep
 * preserves the fields when code is shrunk.
 */
package com.valdevel.component_base_network.baseDao

import androidx.annotation.Keep

@Keep
open class BaseApiDao<T> {
    var count: Int = 0
    var code: String? = null
    var data: T? = null
    var errors: List<BaseErrorDao>? = null
    var message: String? = null
    var TicketId: Int = -1
    var KodeQr: String? = null
    var KodeAntrian: String? = null
}
