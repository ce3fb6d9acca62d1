/*
 * Holds the spilled locals and state label of a suspended
 * CalmeLioRepositoryImpl.sendRequestService call; on resume it stores the result, sets label's
 * sign bit and re-enters sendRequestService with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tax.smartgov.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SendRequestServiceContinuation(
  private val repository: CalmeLioRepositoryImpl,
  continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
  var spilledValue: Any? = null
  var spilledLong: Long = 0L
  var result: Any? = null
  var label: Int = 0

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return repository.sendRequestService(0, 0L, null, this)
  }
}
