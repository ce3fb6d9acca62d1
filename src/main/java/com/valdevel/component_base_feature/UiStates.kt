/*
 * Aliases only: these four names are the app.resources4 state classes themselves, with the same
 * type parameter.
 */
package com.valdevel.component_base_feature

// The screen states under the names some screens import them by.
typealias Loading<T> = app.resources4.LoadingState<T>
typealias Success<T> = app.resources4.SuccessState<T>
typealias Empty<T> = app.resources4.EmptyState<T>
typealias Error<T> = app.resources4.ErrorState<T>
