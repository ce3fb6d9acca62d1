/*
 * Fixes RequestHolder's type argument to a nullable list of nullable InquiryDomainDao.
 */
package com.valdevel.feature_tax_object.ui.payment.taxInquiry

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import holder.RequestHolder

class InquiryListTypeToken : RequestHolder<List<InquiryDomainDao?>?>()
