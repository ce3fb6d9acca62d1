package mapper

/** The response classes' mapper interface, written once in app.config2. */
typealias DomainMapper<T> = app.config2.DomainMapper<T>
