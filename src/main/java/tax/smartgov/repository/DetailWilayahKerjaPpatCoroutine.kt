/*
 * Runs two requests concurrently inside one coroutineScope and waits for both. One is the
 * work-area detail request and the other is the PPAT user fetch. Both receive the same
 * detailResponse, and the user fetch writes its mapped user into that object on success. Under
 * structured concurrency, an exception thrown by either child cancels the other and is rethrown
 * from this call.
 */
package tax.smartgov.repository

import com.valdevel.domain_tax_smartgov.data.DetailRequestPPATDomainDao
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun DetailWilayahKerjaPpatCoroutine(requestDataPpatId: Int, requestDataPpatTypeId: Int,
                                                                     calmeLioRepositoryImpl: CalmeLioRepositoryImpl,
                                                                     detailResponse: DetailRequestPPATDomainDao, userIdPpat: String): List<Any> {
        return coroutineScope {
            val listOfAwaitableCoroutines = mutableListOf<Deferred<Any>>()
            listOfAwaitableCoroutines.add(async {
                calmeLioRepositoryImpl.callDetailWilayahKerjaPpatRequest(requestDataPpatId, requestDataPpatTypeId, detailResponse)
            })
            listOfAwaitableCoroutines.add(async {
                UserPpatDetailFetcher(userIdPpat, calmeLioRepositoryImpl, detailResponse)
            })

            // awaitAll keeps the order in which the tasks were added, so index 0 holds the
            // detail-request result and index 1 holds the Result from UserPpatDetailFetcher.
            listOfAwaitableCoroutines.awaitAll()
        }

    }
