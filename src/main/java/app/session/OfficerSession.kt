package app.session

import com.valdevel.domain_user.data.OfficerDomainDao

/** The officer part of [UserSession]. */
object OfficerSession {
    /** Stores the officer on the stored user; with no stored user nothing is written. */
    fun save(officer: OfficerDomainDao?) = UserSession.saveOfficerDomainDao(officer)
}
