package app.resources4

/** What a screen shows for one piece of data: loading, the data, nothing, or an error. */
sealed class ViewState<T>

class LoadingState<T> : ViewState<T>()

class SuccessState<T>(val data: T) : ViewState<T>()

class EmptyState<T>(val isFromError: Boolean = false) : ViewState<T>()

class ErrorState<T>(val throwable: Throwable) : ViewState<T>()
