/*
 * Generic response envelope that pairs a payload of type T with a code, a message, errors and
 * ticket-related extras.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

import com.valdevel.component_base_network.baseDao.BaseErrorDao

@Keep
open class BaseTicketDao<T> {
    var code: String? = null
    var message: String? = null
    var data: T? = null
    var errors: List<BaseErrorDao?>? = null
    var FormResultData: FormResultDataDao? = null
    var count: Int = 0
    var KodeAntrian: String? = null
    var KodeQr: String? = null
    /**
     * Holds -1 until a value is assigned.
     */
    var TicketId: Int = -1
}
