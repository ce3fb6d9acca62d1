package androidx.datastore.preferences.protobuf

import co.id.valdevel.installer_smartgov_lite.util.toPassId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * kotlinx.coroutines builders under an obfuscated name: runBlocking, withContext and delay; and
 * the pass_id form of an id (toPassId).
 */
object h1_2 {
    @JvmStatic
    fun <T> B(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)

    @JvmStatic
    suspend fun <T> I(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    @JvmStatic
    suspend fun f(timeMillis: Long) = delay(timeMillis)

    @JvmStatic
    fun n(id: String): String = id.toPassId()
}
