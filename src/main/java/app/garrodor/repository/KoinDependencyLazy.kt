/*
 * Supplies a DataSource on demand. Each call to invoke picks a Koin scope and resolves DataSource
 * there with the stored qualifier and parameters, so nothing is cached between calls.
 */
package app.garrodor.repository

import app.datasource.DataSource
import koin.access.KoinAccess
import koin.access.ScopedKoinAccess
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier as KoinQualifier
import org.koin.core.scope.Scope as KoinScope
import kotlin.jvm.internal.Lambda

/**
 * Resolves the [DataSource] from the component's own scope when it has one, else from the root scope.
 */
internal class KoinDependencyLazy(
    private val component: KoinAccess,
    private val qualifier: KoinQualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<Any?>(0), () -> Any? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        val koinAccess = component
        // A component that implements ScopedKoinAccess resolves from its own scope registry, and
        // any other component falls back to the Koin root scope.
        val scope: KoinScope = if (koinAccess is ScopedKoinAccess) koinAccess.getScopeRegistry() else koinAccess.koin.scopeRegistry.rootScope
        return scope.get(
            DataSource::class, qualifier,
            parameters
        )
    }
}
