/*
 * Gives the screens this build's fixed settings and a few checks on the selected region. The
 * constants are compile-time values, so they are copied into each caller when it is compiled.
 * baseUrl is a getter, so every read goes back to the stored preference, and a changed preference
 * takes effect without a restart. The region checks defer to AreaUtils and so follow whichever
 * region is currently selected.
 */
package config

import android.text.TextUtils
import app.area.AreaUtils
import app.constants.ApiEndpoints
import app.prefs.PreferenceHelper

/** Settings of this build that the screens read. */
object AppConfig {
    /** The local governments' grouping key the region list asks with by default. */
    const val defaultQuery = ApiEndpoints.LOCAL_GOVTS

    /** Revenue id of the PBB service requests (PBB's tax code). */
    const val moduleId = 10

    /** The outbox opens the ticket search with this type (TicketApiUrls.filterOpen, "my requests"). */
    const val SEARCH_TICKET_TYPE = 2

    /** The first entry of R.array.filter_sort. */
    const val DEFAULT_SORT_INDEX = 0

    /** The web portal: preference URL_TARGET_FENDADOR_URL, or the code's placeholder host. */
    val baseUrl: String
        get() = PreferenceHelper.getString("URL_TARGET_FENDADOR_URL")
            .takeUnless { TextUtils.isEmpty(it) } ?: "https://portal.example/"

    /** TND (the document-signing integration) is served for Bogor's tickets only. */
    @JvmStatic
    fun isTndEnabled(): Boolean = AreaUtils.isBogorRegion()

    /** Approving a TND ticket that needs a template asks for a reference number in these regions. */
    @JvmStatic
    fun requiresReferenceNumber(): Boolean = AreaUtils.isBogorRegion()

    @JvmStatic
    fun requiresReferenceNumberAlt(): Boolean = AreaUtils.isSecondaryRegion()
}
