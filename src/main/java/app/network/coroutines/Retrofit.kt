/*
 * ApiProvider and Retrofit name the same Retrofit class; Response keeps its type parameter.
 */
package app.network.coroutines

typealias Retrofit = retrofit2.Retrofit
typealias ApiProvider = retrofit2.Retrofit
typealias Response<T> = retrofit2.Response<T>
