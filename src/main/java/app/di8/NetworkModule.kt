/*
 * Builds a Koin module registering the Gson converter factory and the Retrofit instance as
 * singles, each created on first request.
 */
package app.di8

import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit

object NetworkModule {
    val module: Module = module(moduleDeclaration = Definitions.instance)

    class Definitions : Function1<Module, Unit> {
        override fun invoke(options: Module) {
            options.single<Converter.Factory>(definition = GsonConverterProvider.instance)

            // RetrofitProvider resolves the Converter.Factory above from its scope, so both
            // definitions must be loaded together.
            options.single<Retrofit>(definition = RetrofitProvider.instance)
        }

        companion object {
            val instance = Definitions()
        }
    }

}
