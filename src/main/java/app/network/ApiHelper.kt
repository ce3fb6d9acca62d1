/*
 * Assembles officer and profile URLs by joining a base address from ApiAccess with fixed paths,
 * and hands out the token's header map. Ids go through encode, so each becomes one URL-safe
 * segment, and a null region id in officersUrl is written as 0.
 */
package app.network

import kotlinx.coroutines.ApiAccess
import java.net.URLEncoder

/** URLs and headers of the officer lookups. */
object ApiHelper {
    /** The session's authorization header for a token. */
    @JvmStatic
    fun buildHeaders(token: String?): Map<String, String> = ApiAccess.jsonHeaders(token)

    /** The signed-in user (read with PATCH by UserApi.getUser). */
    @JvmStatic
    fun userProfileUrl(): String = ApiAccess.mainApiBase() + "membership/users/me"

    /** The officer record (pegawai) of a region, by the ids the user's profile holds. */
    @JvmStatic
    fun buildOfficerDetailUrl(instanceCode: String?, employeeId: String?): String =
        ApiAccess.mainApiBase() + "references/kabupaten-kota/" + encode(instanceCode) + "/pegawai/" + encode(employeeId)

    /** Where the officer's administration (TU) assignment is read, by employee id. */
    @JvmStatic
    fun encodeId(employeeId: String?): String = ApiAccess.ticketApiBase() + "pegawai/" + encode(employeeId) + "/tata-usaha"

    /** The officers (pegawai) of a region. */
    @JvmStatic
    fun officersUrl(kabupatenKotaId: Int?): String = ApiAccess.mainApiBase() + "references/kabupaten-kota/" + (kabupatenKotaId ?: 0) + "/pegawai"

    /**
     * A null id becomes an empty segment, e.g. buildOfficerDetailUrl(null, "7") ends in
     * "kabupaten-kota//pegawai/7". URLEncoder turns a space into "+" and "/" into "%2F".
     */
    private fun encode(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")
}
