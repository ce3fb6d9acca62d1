package app.base

/** A response body that maps itself to the app's model. */
typealias BaseResponseDao = app.config2.DomainMapper<*>
