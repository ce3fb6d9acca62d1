/*
 * Short names here for the Result states, so callers skip the nested qualification.
 */
package app.result

typealias Success<T> = result.Result.Success<T>
typealias Failure<T> = result.Result.Failure<T>
typealias Loading<T> = result.Result.Loading<T>
typealias Empty<T> = result.Result.Loading<T>
