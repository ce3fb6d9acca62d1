package di.scope

/** The definitions' scope is Koin's own. */
typealias Scope = org.koin.core.scope.Scope
