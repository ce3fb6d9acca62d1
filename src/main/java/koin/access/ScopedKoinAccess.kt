package koin.access

import di.scope.Scope

/**
 * Extends KoinAccess with a scope of its own from which dependencies are resolved.
 */
interface ScopedKoinAccess : KoinAccess {
    /** Returns the scope used to resolve dependencies. */
    fun getScopeRegistry(): Scope
}
