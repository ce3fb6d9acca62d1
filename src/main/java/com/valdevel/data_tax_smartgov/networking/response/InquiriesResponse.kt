/*
 * Maps an inquiry list response to domain objects through InquiryResponse.mapToDomain, handing
 * each entry the response code as well.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.InquiryDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import koin.access.KoinAccess
import constants.PaymentChannels
import kotlinx.coroutines.runBlocking

@Keep
class InquiriesResponse : BaseApiDao<List<InquiryDao>>(), DomainMapper<List<InquiryDomainDao>>,
    KoinAccess {

    override fun mapToDomainModel(): List<InquiryDomainDao> {
        val domain = mutableListOf<InquiryDomainDao>()

        when (code) {
            // A null code, or one equal to PaymentChannels.CODE_EMPTY or CODE_INVALID, returns an
            // empty list without reading data, even when data is present.
            null, PaymentChannels.CODE_EMPTY, PaymentChannels.CODE_INVALID -> {
                return domain
            }

            else -> {
                // For any other code, a null data still gives an empty list. Each entry is mapped
                // with the same code, and the input order is kept.
                if (data != null) {
                    runBlocking {
                        domain.addAll(
                            data?.map {
                                InquiryResponse.mapToDomain(it, code)
                            } ?: emptyList()
                        )
                    }
                }

                return domain
            }
        }
    }

}
