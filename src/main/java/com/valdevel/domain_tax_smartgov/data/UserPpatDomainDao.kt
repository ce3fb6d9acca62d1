/*
 * Carries one user's profile as a mutable record; every field has a default, so an empty instance
 * can be built and filled in later.
 */
package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * A missing id is 0 rather than null, unless null is set explicitly.
 */
@Keep
data class UserPpatDomainDao(
    var id: Int? = 0,
    var avatar: String? = null,
    var email: String? = null,
    var name: String? = null,
    var nameWithTitle: String? = null,
    var gender: String? = null,
    var birthDate: String? = null,
    var birthPlace: String? = null,
    var religion: String? = null,
    var maritalStatus: String? = null,
    var phoneNumber: String? = null,
    var nik: String? = null,
) {

}
