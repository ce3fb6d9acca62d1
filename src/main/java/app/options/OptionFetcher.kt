/*
 * Suspending source of the options listed under a name and optional parent id.
 */
package app.options

import com.valdevel.domain_form_builder.data.OptionDomainDao
import result.Result

interface OptionFetcher {
    suspend fun fetchOptions(
        name: String,
        parentId: Int?,
    ): Result<ArrayList<OptionDomainDao>>
}
