package app.di.modules

import app.garrodor.api.GarrodorApi
import org.koin.core.definition.Definition
import app.network.coroutines.Retrofit

/**
 * Creates the API implementation from the Retrofit instance of the scope.
 */
val BindingDefinition: Definition<GarrodorApi> = { get<Retrofit>().create(GarrodorApi::class.java) }
