/*
 * Collects the Int object types, String inquiry bill types, String tax codes and Int statuses of
 * the tax screens under many alias names. Each alias is a compile-time constant that points back
 * to one of a few base values. Aliases of the same base therefore compare equal, and changing a
 * base moves all of its aliases together. The search URLs at the end are getters, rebuilt from
 * ApiEndpoints.BASE_URL on every read.
 */
package constants

import app.constants.ApiEndpoints

/**
 * Tax, bill and status codes of the tax screens.
 *
 * Three kinds of value run through these screens:
 * - the object type of a bill (InquiryDomainDao.typeOp, the "parent" argument of the QRIS pages):
 *   10 PBB, 11 BPHTB, 1 regional (non-PBB) tax; PBB 10 and BPHTB 11 follow the tax codes below,
 *   as InquiryResponse writes TYPE_PBB as the bill's tax code;
 * - the tax code of an object or bill (kodeJenisPajak, kodePajak): "01" hotel ... "10" PBB,
 *   "11" BPHTB, "12" PBJT;
 * - the bill type of an inquiry request: "pbb", "bphtb", "pajak-daerah".
 * Statuses are the numbers the server sends. Values that no caller fixes are chosen plainly.
 */
object BillTypes {
    // ---- Object types (typeOp) ----
    const val TYPE_PBB = 10
    /**
     * The three object types are distinct, so a when over typeOp separates PBB (10), BPHTB (11)
     * and every regional bill (1), whatever the regional bill's tax code.
     */
    const val TYPE_BPHTB = 11
    const val TYPE_NON_PBB = 1
    /**
     * TYPE_REGIONAL, NON_PBB and TYPE_NON_PBB are all 1, so a check against any one of them
     * catches every regional bill.
     */
    const val TYPE_REGIONAL = TYPE_NON_PBB
    const val PBB = TYPE_PBB
    const val BPHTB = TYPE_BPHTB
    const val NON_PBB = TYPE_NON_PBB
    /** The recap's table of one tax object's yearly bills (areas, years): PBB bills; others group by NOPD. */
    const val TAX_OBJECT = TYPE_PBB
    /** Regional types run up to this one; it and [REGIONAL_EXCLUDED] have no virtual-account text. */
    const val REGIONAL_MAX = 9
    /**
     * REGIONAL_MAX and REGIONAL_EXCLUDED are Ints while tax codes are two-digit Strings. Comparing
     * them with a kodePajak needs a conversion first, for example "05" to 5.
     */
    const val REGIONAL_EXCLUDED = 5
    /** PBJT, listed with the regional types. */
    const val REGIONAL_EXTRA = 12

    // The QRIS pages' "parent" argument is the bill's object type.
    const val TYPE_A = TYPE_BPHTB
    /**
     * TYPE_A, TYPE_B, TYPE_C and the PARENT_, KIND_ and _PARENT names are all aliases of the three
     * object types. Any of them passed as a QRIS page's parent selects the same kind of bill as
     * its base.
     */
    const val TYPE_B = TYPE_PBB
    const val TYPE_C = TYPE_NON_PBB
    /**
     * Each default or first name here is PBB (10), each secondary or second name is BPHTB (11),
     * and each tertiary or third name is regional (1).
     */
    const val PARENT_DEFAULT = TYPE_PBB
    const val PARENT_SECONDARY = TYPE_BPHTB
    const val PARENT_TERTIARY = TYPE_NON_PBB
    /**
     * The numbers in the KIND_ names do not follow the types: KIND_ONE is BPHTB (11) and
     * KIND_THREE is PBB (10). Read the value, not the name.
     */
    const val KIND_ONE = TYPE_BPHTB
    const val KIND_THREE = TYPE_PBB
    const val KIND_FOUR = TYPE_NON_PBB
    const val PARENT_FIRST = TYPE_PBB
    const val PARENT_SECOND = TYPE_BPHTB
    const val PARENT_THIRD = TYPE_NON_PBB
    const val DEFAULT_PARENT = TYPE_PBB
    const val SECOND_PARENT = TYPE_BPHTB
    const val THIRD_PARENT = TYPE_NON_PBB
    /**
     * ALTERNATE_PARENT is regional (1), while SECONDARY_PARENT is BPHTB (11).
     */
    const val ALTERNATE_PARENT = TYPE_NON_PBB
    const val SECONDARY_PARENT = TYPE_BPHTB

    // ---- Inquiry bill types (the type a bill's inquiry is asked with) ----
    private const val INQUIRY_PBB = "pbb"
    private const val INQUIRY_BPHTB = "bphtb"
    private const val INQUIRY_REGIONAL = "pajak-daerah"
    /**
     * The _ALT names pair with the object types: TYPE_A (11) goes with TYPE_A_ALT "bphtb", TYPE_C
     * (1) with TYPE_C_ALT "pajak-daerah", and TYPE_B (10) with TYPE_DEFAULT "pbb".
     */
    const val TYPE_DEFAULT = INQUIRY_PBB
    const val TYPE_A_ALT = INQUIRY_BPHTB
    const val TYPE_C_ALT = INQUIRY_REGIONAL
    const val TAX_PAYMENT_DEFAULT = INQUIRY_PBB
    const val TAX_PAYMENT_SECONDARY = INQUIRY_BPHTB
    const val TAX_PAYMENT_TERTIARY = INQUIRY_REGIONAL
    const val DEFAULT = INQUIRY_PBB
    /**
     * KIND_TWO and KIND_FIVE are Strings while the other KIND_ names are Ints, so this family
     * mixes both kinds of value.
     */
    const val KIND_TWO = INQUIRY_BPHTB
    const val KIND_FIVE = INQUIRY_REGIONAL
    const val TAX_TYPE_FIRST = INQUIRY_PBB
    const val TAX_TYPE_SECOND = INQUIRY_BPHTB
    const val TAX_TYPE_THIRD = INQUIRY_REGIONAL
    const val DEFAULT_TAX_TYPE = INQUIRY_PBB
    const val SECOND_TAX_TYPE = INQUIRY_BPHTB
    const val THIRD_TAX_TYPE = INQUIRY_REGIONAL
    const val DEFAULT_INQUIRY_CODE = INQUIRY_PBB
    const val SECONDARY_INQUIRY_CODE = INQUIRY_BPHTB
    const val ALTERNATE_INQUIRY_CODE = INQUIRY_REGIONAL
    const val CODE_PBB = INQUIRY_PBB
    const val CODE_BPHTB = INQUIRY_BPHTB
    const val CODE_REGIONAL = INQUIRY_REGIONAL
    /**
     * NON_PBB_CODE is the regional "pajak-daerah", not "bphtb".
     */
    const val INQUIRY_TYPE = INQUIRY_PBB
    const val NON_PBB_CODE = INQUIRY_REGIONAL
    /** Sent as "1" when the manual payment method is asked for. */
    const val DEFAULT_METHOD_BILL_TYPE = INQUIRY_PBB
    /** Asked on the v2 path when the v2 inquiry module is on. */
    const val V2_INQUIRY_BILL_TYPE = INQUIRY_PBB
    const val REGIONAL_V2_BILL_TYPE = INQUIRY_REGIONAL

    // ---- Inquiry lists and the inquiry page's type argument (Int) ----
    /** The bills of a regional tax object, filtered by the object. */
    const val taxObjectServiceId = TYPE_NON_PBB
    /** PBB bills, searched by NOP. */
    const val NOP_INQUIRY_TYPE = TYPE_PBB
    /**
     * TAX_INQUIRY_TYPE, SEARCH_NON_PBB and NON_PBB_TYPE are all 1, and SHARED_INQUIRY_TYPE is 10.
     */
    const val TAX_INQUIRY_TYPE = TYPE_NON_PBB
    const val SHARED_INQUIRY_TYPE = TYPE_PBB
    /** The non-PBB tax object search page's type argument. */
    const val SEARCH_NON_PBB = TYPE_NON_PBB
    const val NON_PBB_TYPE = TYPE_NON_PBB

    // ---- Tax codes (kodeJenisPajak, kodePajak) ----
    const val HOTEL = "01"
    const val RESTO = "02"
    const val HIBURAN = "03"
    const val REKLAME = "04"
    const val PENERANGAN = "05"
    const val TAMBANG = "06"
    const val PARKIR = "07"
    const val AIR_TANAH = "08"
    const val WALET = "09"
    /**
     * The TAX_ names repeat the nine codes above with identical values.
     */
    const val TAX_HOTEL = HOTEL
    const val TAX_RESTO = RESTO
    const val TAX_HIBURAN = HIBURAN
    const val TAX_REKLAME = REKLAME
    const val TAX_PENERANGAN = PENERANGAN
    const val TAX_TAMBANG = TAMBANG
    const val TAX_PARKIR = PARKIR
    const val TAX_AIR_TANAH = AIR_TANAH
    const val TAX_WALET = WALET
    /**
     * TAX_PBB "10" and EXCLUDED_CODE "11" are Strings, while TYPE_PBB and TYPE_BPHTB are the Ints
     * 10 and 11. Kotlin will not treat a String and an Int as equal, so one side must be converted
     * before matching.
     */
    const val TAX_PBB = "10"
    /** BPHTB has no tax object, so its entries are left out of the object lists. */
    const val EXCLUDED_CODE = "11"
    /**
     * BILL_TYPE_BPHTB is the Int object type 11, not the String code "11", even though it sits
     * among the tax codes.
     */
    const val BILL_TYPE_BPHTB = TYPE_BPHTB
    /** Yearly taxes (advertisement, ground water): no monthly report, a yearly period. */
    const val TAX_CODE_1 = REKLAME
    const val TAX_CODE_2 = AIR_TANAH
    const val ADMIN_ONLY_TYPE = REKLAME
    const val OTHER_ADMIN_ONLY_TYPE = AIR_TANAH
    /** PBJT, reported from 2024 on. */
    const val RECENT_REPORT_TYPE = "12"

    // ---- Verification status of tax objects and PPAT requests ----
    // 0 is unverified (tax objects) or inactive (PPAT work areas); 2 is an administrator taken
    // off a tax object, which the lists of a user's tax objects leave out (status|neq|2).
    const val PENDING = 4
    const val VERIFIED = 1
    const val REJECTED = 3
    const val STATUS_PENDING = PENDING
    const val STATUS_APPROVED = VERIFIED
    /** A PPAT work area switched on is approved again. */
    const val STATUS_ACTIVE = VERIFIED
    const val STATUS_REJECTED = REJECTED
    const val VERIFICATION_REJECTED = REJECTED
    /**
     * SECOND_STATUS is VERIFIED (1) and THIRD_STATUS is REJECTED (3).
     */
    const val SECOND_STATUS = VERIFIED
    const val THIRD_STATUS = REJECTED
    /**
     * 0 is also the report's waiting status, so STATUS_INACTIVE equals a waiting report's value.
     */
    const val STATUS_INACTIVE = 0

    // ---- Non-PBB report status (0 is waiting) ----
    const val STATUS_VERIFIED = VERIFIED
    /**
     * The report statuses 4 to 8 run one after another. Only 1 is shared with the verification
     * names.
     */
    const val STATUS_REVIEW = 4
    const val STATUS_PROCESSING = 5
    const val STATUS_SENT_BACK = 6
    const val STATUS_VERIFIED_WITH_NOTE = 7
    const val STATUS_NOTED = 8
    /** A period with no report yet (filled in by the app, never sent by the server). */
    const val STATUS_NOT_REPORTED = -1
    const val NOT_REPORTED = STATUS_NOT_REPORTED
    /** Last period not reported yet: the object's detail opens the report form for it. */
    const val STATUS_CLOSED = STATUS_NOT_REPORTED
    /** Sent back by the verifier: reported again, as a period not reported. */
    const val STATUS_CANCELLED = STATUS_SENT_BACK

    // ---- Others ----
    /** The grouped bill list's mode without group headers and totals: the recap's PBB table. */
    const val TOTAL = TYPE_PBB
    /** The confirmation service type of a PBB service request. */
    const val defaultType = 1
    /** Cached ticket-category forms contain this followed by the parent id. */
    const val ATTACHMENT_FORM_PREFIX = "ticket-categories/"

    /** Tax object URLs of the main API (chosen paths). */
    val searchByNpwpd: String get() = ApiEndpoints.BASE_URL + "revenue/tax/kabupaten-kota/objek-pajak"
    val searchByOpId: String get() = searchByNpwpd
    val addTaxObject: String get() = ApiEndpoints.BASE_URL + "revenue/tax/kabupaten-kota/objek-pajak/create"
}
