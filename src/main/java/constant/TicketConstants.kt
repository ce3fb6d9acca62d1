/*
 * Holds the values the service request detail compares ticket fields against. The flow values are
 * Strings because alurLayanan is text, so comparing it with an Int would never match. Several
 * constants share the value 1 or 2, so the field being compared decides what a number means.
 */
package constant

/** Ticket values the service request detail compares against (chosen where the server defines them). */
object TicketConstants {
    /** TicketDomainDao.integrasi of tickets sent to TND; the same value as TicketApiUrls.pageSize. */
    const val INTEGRATION_TND = 1
    /**
     * TicketDomainDao.alurLayanan (text; "1" is the plain flow): the form-builder flow ("2", the
     * value TicketResponse builds the flow for) and the flow with initials (paraf; chosen).
     */
    const val FLOW_BUILDER = "2"
    /**
     * "3" is a third flow code, distinct from the plain "1" and the builder "2".
     */
    const val FLOW_WITH_INITIAL = "3"
    /** TicketDomainDao.jenisLayanan of a service without a queue. */
    const val SERVICE_TYPE_NO_QUEUE = 2
    /** TicketDomainDao.categoryType of a single (non-chained) service. */
    const val CATEGORY_TYPE_SINGLE = 2
    /** Comment targets. */
    const val TARGET_APPLICANT = 1
    /**
     * A comment goes to the applicant at 1 and to the officer at 2.
     */
    const val TARGET_OFFICER = 2
    /** TicketDomainDao.isRead of a read ticket. */
    const val READ = 1
    /** Flow process direction: continue (0 returns it). */
    const val PROCESS_CONTINUE = 1
}
