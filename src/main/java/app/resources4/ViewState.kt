/*
 * A sealed set of four states, so a when over ViewState needs no else branch.
 */
package app.resources4

/** What a screen shows for one piece of data: loading, the data, nothing, or an error. */
sealed class ViewState<T>

class LoadingState<T> : ViewState<T>()

class SuccessState<T>(val data: T) : ViewState<T>() {
    /** The data under the other name some screens read it by. */
    val value: T get() = data
}

/**
 * isFromError tells an empty result that came from a failure apart from a true empty one; it is
 * false unless set.
 */
class EmptyState<T>(val isFromError: Boolean = false) : ViewState<T>()

class ErrorState<T>(val throwable: Throwable) : ViewState<T>() {
    /** The throwable under the other name some screens read it by. */
    val error: Throwable get() = throwable
}
