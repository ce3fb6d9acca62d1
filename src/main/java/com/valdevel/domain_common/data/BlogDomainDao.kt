package com.valdevel.domain_common.data

/** The blog entry of domain_utils, imported from here by the home menu. */
typealias BlogDomainDao = com.valdevel.domain_utils.data.BlogDomainDao
