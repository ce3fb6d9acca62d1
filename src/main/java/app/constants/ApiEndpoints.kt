/*
 * Holds compile-time constants, which are copied into callers, and computed values. BASE_URL,
 * TICKET_BASE_URL and every endpoint are getters that read PreferenceHelper on each access, so a
 * changed base URL preference applies at the next read. Several names are defined as other
 * constants, so each such group holds one value. operationHourEndpoint and keyFor build cache keys
 * from the hours endpoint. isNetworkError and isRetryable are one case-insensitive substring test
 * that is false for null: "Di luar Jam Operasional" gives true.
 */
package app.constants

import android.text.TextUtils
import app.prefs.PreferenceHelper

/**
 * Constants shared by the screens and the repositories: module, category and role codes, the
 * status values the server sends, and the main API's URLs.
 *
 * Where no caller fixes a value (a code the server defines), a plain distinct one is chosen here;
 * the server stand-in must send these same values.
 */
object ApiEndpoints {
    /** Role of the kiosk (anjungan) accounts. */
    const val ROLE_ID_ANJUNGAN = 7

    // ---- Roles (UserRoleDomainDao.id); chosen values ----
    const val ROLE_VERIFICATION_NON_PBB = 8
    /**
     * Role ids are compared as Ints with UserRoleDomainDao.id, so two roles sharing a number would
     * match each other's checks.
     */
    const val ROLE_VERIFICATION_PPAT = 9
    const val ROLE_REMINDER_NON_PBB = 10
    const val ROLE_TAX_REMINDER = 11

    // ---- Application module codes (ApplicationModuleDomainDao.code, AreaUtils.hasModuleEnabled) ----
    // The home menus find a category and a module by the same code. Chosen values.
    const val MODULE_PBB_SERVICE = "PBB_SERVICE"
    /**
     * MODULE_SPPT and MODULE_ESPPT are reused below as PBB_SPPT and PBB_SPPT_OTHER, so changing
     * either literal changes the module code and the category code together.
     */
    const val MODULE_SPPT = "SPPT"
    const val MODULE_ESPPT = "ESPPT"
    const val MODULE_VERIFICATION_PRIMARY = "VERIFICATION_OP"
    const val MODULE_VERIFICATION_SECONDARY = "VERIFICATION_WP"
    const val MODULE_PBB_BILL = "PBB_BILL"
    const val MODULE_NON_PBB_BILL = "NON_PBB_BILL"
    /** Also the tax type the BPHTB home menu passes to the payment page, so it equals [BPHTB]. */
    const val MODULE_BPHTB = "BPHTB"
    const val MODULE_NON_PBB_REMINDER = "NON_PBB_REMINDER"
    const val MODULE_TAX_REMINDER = "TAX_REMINDER"
    /** Without it a ticket-based tax inquiry is refused. */
    const val TICKET_MODULE_CODE = "TICKET"
    /** Non-PBB reports: recent report types keep only the reports from 2024 on. */
    const val REPORT_MODULE_CODE = "NON_PBB_REPORT"
    /** Non-PBB bills: an empty generated bill number falls back to the bill number. */
    const val MODULE_NON_PBB = "NON_PBB"
    const val MODULE_INQUIRY = "NON_PBB_INQUIRY"
    /**
     * Defined as REPORT_MODULE_CODE, so both names always compare equal to the same module code.
     */
    const val MODULE_REPORT = REPORT_MODULE_CODE
    /** Report attachment paths are rewritten under the area's folder. */
    const val MODULE_KEY = "AREA_FILE_PATH"
    const val PBJT = "PBJT"
    const val stimulusModule = "STIMULUS"
    const val fendadorModule = "FENDADOR"

    // ---- Category codes (CategoryDomainDao.code); chosen values ----
    /** The SPTPD report category, found among the categories by this code. */
    const val CATEGORY_CODE = "SPTPD"
    const val GARRODOR_REQUEST = "REQUEST"
    const val GARRODOR_REQUEST_OTHER = "REQUEST_OTHER"
    /** Opens the payment page with this code as its tax type, so it is one of them ([BPHTB]). */
    const val TAX_PAYMENT = "BPHTB"
    /**
     * The inquiry codes are three different strings, so a category code matches at most one of
     * them.
     */
    const val TAX_INQUIRY = "TAX_INQUIRY"
    const val TAX_INQUIRY_SHARED = "TAX_INQUIRY_SHARED"
    const val TAX_INQUIRY_SHARED_OTHER = "TAX_INQUIRY_SHARED_OTHER"
    /**
     * These three are the module constants themselves, so a category and its module cannot end up
     * with different codes.
     */
    const val PBB_SPPT = MODULE_SPPT
    const val PBB_SPPT_OTHER = MODULE_ESPPT
    const val PBB_SERVICE = MODULE_PBB_SERVICE
    const val SNAPSTRUK = "SNAPSTRUK"
    const val TAX_NON_PBB = "TAX_NON_PBB"
    /** Categories listed under the payment group. */
    const val PAYMENT_CODE_A = "PAYMENT_1"
    const val PAYMENT_CODE_B = "PAYMENT_2"
    const val PAYMENT_CODE_C = "PAYMENT_3"
    const val PAYMENT_CODE_D = "PAYMENT_4"

    // ---- Ticket codes (TicketDomainDao.code); chosen values ----
    /** A ticket with this code (or none) is a generic one; the same value as TicketApiUrls.roleCitizen. */
    const val roleCitizen = "1"
    /**
     * Each of these must differ from roleCitizen, or a ticket carrying it would also count as
     * generic.
     */
    const val SPECIAL_TICKET_CODE = "TICKET_SPECIAL"
    const val HIDDEN_TICKET_CODE = "TICKET_HIDDEN"
    const val APPLICANT_CODE = "TICKET_APPLICANT"
    const val APPROVE_CODE = "TICKET_APPROVE"

    // ---- Tax types of the payment page (its pass_data argument) ----
    const val PBB = "PBB"
    const val OFFICIAL = "OFFICIAL"
    const val SELF = "SELF"
    /**
     * TAX_PAYMENT and MODULE_BPHTB are two separate literals with equal text, so BPHTB matches the
     * BPHTB module only while both literals stay the same.
     */
    const val BPHTB = TAX_PAYMENT

    // ---- Payment page: channel codes, and the url/origin pairs passed to loadInquiry; chosen ----
    const val QRIS_CODE = "QRIS"
    const val PAYMENT_CODE_ONE = "PAYMENT_CODE_1"
    const val PAYMENT_CODE_TWO = "PAYMENT_CODE_2"
    /**
     * defaultUrl and codeUrl have the same text as defaultOrigin and codeOrigin but are separate
     * constants, so a url and its origin can be changed independently.
     */
    const val defaultUrl = "npwpd"
    const val codeUrl = "code"
    const val taxObjectUrl = "tax_object"
    const val defaultOrigin = "npwpd"
    const val codeOrigin = "code"
    const val numberOrigin = "number"
    const val identityOrigin = "identity"
    const val PAYMENT_CONTEXT = "solmedor"
    const val PERIOD_MONTHLY = "monthly"
    const val PERIOD_YEARLY = "yearly"

    // ---- Operational hours (OperationHourDao.status): 0 is closed ----
    /** Open; a day the server leaves out is open all day, so both share this value. */
    const val STATUS_OPEN = 1
    const val STATUS_OPEN_ALL_DAY = STATUS_OPEN
    /**
     * Only 0, 1 and 2 are named, so any other status value is none of closed, open or maintenance
     * here.
     */
    const val STATUS_MAINTENANCE = 2
    /** The days of OperationHourDao.hari, in the order the list shows them. */
    val DAYS = listOf("Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu", "Minggu")

    // ---- Blog status (BlogDao.status) ----
    const val STATUS_PUBLISHED = 1
    const val STATUS_PUBLISH = STATUS_PUBLISHED
    /**
     * For blogs, 0 means unpublished; for operational hours, the same number means closed.
     */
    const val STATUS_UNPUBLISH = 0

    // ---- The key the local governments are grouped and filtered by (getLocalGovts); chosen ----
    const val LOCAL_GOVTS = "SMARTGOV_LITE"
    /**
     * These six names and SEARCH_SEGMENTED_CONTROL are LOCAL_GOVTS itself, so they cannot hold
     * different values.
     */
    const val localGovtsUrl = LOCAL_GOVTS
    const val localGovtsPath = LOCAL_GOVTS
    const val localGovtUrl = LOCAL_GOVTS
    const val localGovtPath = LOCAL_GOVTS
    const val calviTroKey = LOCAL_GOVTS
    const val SEARCH_SEGMENTED_CONTROL = LOCAL_GOVTS

    // ---- Preference (cache) key prefixes ----
    /** Cached payment attachment forms (removed by prefix). */
    const val PAYMENT_ATTACHMENT_FORM_URL = "/payment-attachment-configuration-form-builder"

    /** Cache key of one ticket category's operational hours. */
    fun operationHourEndpoint(ticketCategoryId: Int): String = OPERATION_HOURS_ENDPOINT + "_" + ticketCategoryId

    /** The cached operational hours of a service, removed when the service turns out closed. */
    fun keyFor(serviceId: Int): String = operationHourEndpoint(serviceId)

    // ---- Errors ----
    /** Text of the server's message when a service is outside its operational hours (chosen). */
    const val OPERATIONAL_HOUR_ERROR = "jam operasional"

    /** Whether an error message says the service is outside its operational hours. */
    fun isNetworkError(message: String?): Boolean =
        message != null && message.contains(OPERATIONAL_HOUR_ERROR, ignoreCase = true)

    /** The same rule: after such an error the service's cached hours are reloaded. */
    fun isRetryable(message: String?): Boolean = isNetworkError(message)

    // ---- URLs, built on each read from the base URL preferences ----
    /** Main API base: preference URL_TARGET_FENDADOR_API, or the code's placeholder host. */
    val BASE_URL: String
        get() = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
            .takeUnless { TextUtils.isEmpty(it) } ?: "https://api.govplatform.example/"

    /** Ticket API base: preference URL_TARGET_SMARTGOV_LITE, or the code's placeholder host. */
    val TICKET_BASE_URL: String
        get() = PreferenceHelper.getString("URL_TARGET_SMARTGOV_LITE")
            .takeUnless { TextUtils.isEmpty(it) } ?: "https://ticket-api.service.example/"

    /**
     * Paths are appended with no leading slash, so each base URL is expected to end in one.
     */
    val BLOG_ENDPOINT: String get() = BASE_URL + "taxpayer/blog"
    /**
     * Read through BLOG_ENDPOINT, so both names give the same string for the current preference.
     */
    val BLOG_URL: String get() = BLOG_ENDPOINT
    val BLOG_CATEGORY_ENDPOINT: String get() = BASE_URL + "taxpayer/blog-categories"
    val KECAMATAN_ENDPOINT: String get() = BASE_URL + "revenue/tax/kabupaten-kota/wilayah-mappings"
    val LOCALGOVT_ENDPOINT: String get() = BASE_URL + "references/application-modules"
    /**
     * The only endpoint on the ticket base: operationHourEndpoint(5) is this URL plus _5. After
     * the ticket base preference changes, the new key no longer finds hours cached under the old
     * one.
     */
    val OPERATION_HOURS_ENDPOINT: String get() = TICKET_BASE_URL + "configurations/jam-operasional"
}
