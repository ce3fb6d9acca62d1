/*
 * Cancels the given call each time it is invoked, ignoring the cause.
 */
package app.network.coroutines

class CancelOnException(val call: SuspendCall<*>) : Function1<Throwable, Unit?> {
    override fun invoke(cause: Throwable): Unit = call.cancel()
}
