/*
 * Sealed outcome type that repository calls return and callers branch on with when. Because it is
 * sealed, Success, Failure and Loading are its only cases. The aliases at the end name those cases
 * without the Result prefix.
 */
package result

import com.valdevel.component_base_domain.HttpError

/**
 * Outcome of a repository call: the data, an error, or Loading, which the repositories also return
 * when the device is offline (with the message to show).
 */
sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>() {
        /** The data under the other names callers read it by. */
        val value: T get() = data
        fun unwrap(): T = data
    }

    class Failure<out T>(val error: HttpError) : Result<T>() {
        fun unwrap(): HttpError = error
    }

    class Loading<out T>(val message: String? = null) : Result<T>()
}

typealias Success<T> = Result.Success<T>
typealias Failure<T> = Result.Failure<T>
typealias Loading<T> = Result.Loading<T>
typealias Resource<T> = Result<T>
