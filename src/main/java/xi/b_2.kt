/*
 * Thread factory that names each thread a and sets daemon status from b.
 */
package xi

import java.util.concurrent.ThreadFactory

class b_2(
    @JvmField val a: String,
    @JvmField val b: Boolean,
) : ThreadFactory {

    override fun newThread(r: Runnable) = Thread(r, a).apply { isDaemon = b }
}
