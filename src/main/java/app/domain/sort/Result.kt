package app.domain.sort

typealias Success<T> = result.Result.Success<T>
typealias Failure<T> = result.Result.Failure<T>
typealias Loading<T> = result.Result.Loading<T>
