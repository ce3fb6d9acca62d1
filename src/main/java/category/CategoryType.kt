package category

/** Values of CategoryDomainDao.type the service catalogue compares against (chosen where the server defines them). */
object CategoryType {
    /** A tax service (SPTPD reports and the tax screens its code opens), which needs a login first. */
    const val SPTPD = 3
}
