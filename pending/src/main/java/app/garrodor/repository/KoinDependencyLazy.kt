package app.garrodor.repository

import app.datasource.DataSource
import koin.access.KoinAccess
import koin.access.ScopedKoinAccess
import koin.qualifier.KoinQualifier
import koin.scope.KoinScope
import kotlin.jvm.internal.Lambda

/**
 * Resolves the [DataSource] from the component's own scope when it has one, else from the root scope.
 */
internal class KoinDependencyLazy(
    private val component: KoinAccess,
    private val qualifier: KoinQualifier?,
    private val parameters: (() -> Any?)?
) : Lambda<Any?>(0), () -> Any? {
    /**
     * A scoped component resolves from its own scope; any other component uses the root scope. The
     * qualifier and parameters are passed through unchanged.
     */
    override fun invoke(): Any? {
        val koinAccess = component
        val scope: KoinScope = if (koinAccess is ScopedKoinAccess) koinAccess.scope else koinAccess.getKoin().scopeRegistry.rootScope
        return scope.get(
            parameters, DataSource::class,
            qualifier
        )
    }
}
