/*
 * Drives BaseRepository.runCacheNGo through an empty anonymous subclass. A lambda acts as the
 * request: it counts its invocations and returns a fixed Result. Entries are seeded under the key
 * "regions" as JSON with saveCacheOneDay or saveCacheWithExpiry, and decoded to List<String>
 * through a Gson TypeToken. The four tests fix the decision table. A fresh entry answers with no
 * call. An expired entry triggers the call, and a successful call wins. A failed call returns the
 * expired copy as a Success. With no entry at all, the failure passes through.
 */
package app.config2

import android.app.Activity
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import result.Failure
import result.Result
import result.Success
import java.util.Calendar

/** BaseRepository's response cache: fresh entries answer alone, expired ones refresh, failures fall back. */
@RunWith(RobolectricTestRunner::class)
class ResponseCacheTest {
    private val repository = object : BaseRepository() {}
    /**
     * The anonymous TypeToken subclass keeps the generic List<String> at run time, so the cached
     * JSON parses to that type.
     */
    private val listType = object : com.google.gson.reflect.TypeToken<List<String>>() {}.type
    private var calls = 0

    @Before
    fun startActivity() {
        ValdevelApp.currentActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stop() {
        ValdevelApp.currentActivity = null
        stopKoin()
    }

    /**
     * runBlocking lets the suspending runCacheNGo be called from a plain test method, and calls
     * records how often the request lambda ran.
     */
    private fun fetch(answer: Result<List<String>>): Result<List<String>> = runBlocking {
        repository.runCacheNGo("regions", listType) { calls++; answer }
    }

    @Test
    fun freshCacheAnswersWithoutARequest() {
        BaseRepository.saveCacheOneDay("regions", "[\"cached\"]")
        val result = fetch(Success(listOf("network")))
        assertEquals(0, calls)
        assertEquals(listOf("cached"), (result as Success).data)
    }

    @Test
    fun expiredCacheIsRefreshedFromTheNetwork() {
        // An amount of -1 hours puts the expiry one hour in the past, so the entry exists but no
        // longer counts as fresh.
        BaseRepository.saveCacheWithExpiry(Calendar.HOUR, -1, "regions", "[\"cached\"]")
        val result = fetch(Success(listOf("network")))
        assertEquals(1, calls)
        assertEquals(listOf("network"), (result as Success).data)
    }

    @Test
    fun failedRefreshFallsBackToTheExpiredCopy() {
        BaseRepository.saveCacheWithExpiry(Calendar.HOUR, -1, "regions", "[\"cached\"]")
        val result = fetch(Failure(HttpError(Throwable("down"))))
        assertEquals(1, calls)
        // The refresh failed, yet the result is a Success carrying the old cached list.
        assertEquals(listOf("cached"), (result as Success).data)
    }

    @Test
    fun withoutCacheTheRequestAnswers() {
        val result = fetch(Failure(HttpError(Throwable("down"))))
        assertEquals(1, calls)
        assertTrue(result is Failure)
        // With nothing cached, the original error reaches the caller with its throwable's message
        // intact.
        assertEquals("down", (result as Failure).error.throwable.message)
    }
}
