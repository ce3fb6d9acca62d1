@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tax.smartgov.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SendVerifSolmeDorReportContinuation(
  private val repository: CalmeLioRepositoryImpl,
  continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
  var result: Any? = null
  var label: Int = 0

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    // The sign bit on label flags a resumed call, so sendVerifSolmeDorReport continues with this
    // continuation's saved state.
    label = label or Int.MIN_VALUE
    return repository.sendVerifSolmeDorReport(null, this)
  }
}
