package repository2

import app.connectivity.ConnectivityChecker
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Lambda for Koin lazy injection: resolves the ConnectivityChecker instance from the component's
// own scope when it has one, otherwise from the root scope.
internal class KoinLazyGetter(private val koinAccess: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> ConnectivityChecker {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): ConnectivityChecker {
                // The qualifier and parameters are passed through unchanged, so callers can pick a
                // named binding or supply constructor arguments.
                return (if (koinAccess is KoinScopeComponent) koinAccess.scope else koinAccess.getKoin().scopeRegistry.rootScope).get(ConnectivityChecker::class, qualifier, parameters)
    }

}
