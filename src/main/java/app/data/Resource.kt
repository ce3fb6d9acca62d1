package app.data

typealias Resource<T> = result.Result<T>
