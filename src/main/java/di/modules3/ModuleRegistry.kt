/*
 * Collects the app's Koin modules into three lists (core, feature and data) so startup code can
 * load them as groups. The object only builds the lists; it does not start Koin or check for
 * clashing definitions. Every entry is resolved when the object is first touched, so entries
 * written as getModule() calls run then, once.
 */
package di.modules3

import feature.cameraexpert.CameraExpertModule
import feature.camerarepository.CameraLocalStoreModule
import feature.camerarepository.CameraRepositoryModule
import org.koin.core.module.Module

object ModuleRegistry {
    /**
     * Holds the base app module, the core module, several view-model modules and the camera expert
     * factory module. Every entry is a Module value, not a class.
     */
    val coreModules: List<Module> = listOf(
        app.di5.appModule,
        tax.CalmeLioRepositoryImpl.module,
        s8.GarrodorModules.garrodorModule,
        core.CoreModule.module,
        presentation.ViewModelModule.viewModelModule,
        viewmodel.ViewModelModules.viewModelModule,
        di.viewmodel.viewModelModule,
        viewmodelfactories.ViewModelModule.viewModelModule,
        // ui.ViewModelModule.viewModelModule,
        CameraExpertModule.cameraExpertDefinition,
        // app.di6.ServiceModule.module
    )

    /**
     * app.di.modules4.FeatureModule.module is listed here. Its entry in dataModules is commented
     * out, so restoring that line would list the module twice.
     */
    val featureModules: List<Module> = listOf(
        app.di.module.GarrodorModule.module,
        bankservices.bankModule,
        app.garrodor.inject.ServiceModule.module,
        app.garrodor.inject.AreaModule.getModule(),
        app.garrodor.inject.ProviderModule.module,
        app.di2.AppModule.module,
        // session.SessionModule.getModule(),
        di.module2.appModule,
        // di.module.AppModule.getAppModule(),
        app.di.modules4.FeatureModule.module,
        // bankpayment.di.BankPaymentModule.getModule(),
        di.modules.networkModule,
        app.di3.DefinitionModule.module,
        dimodule.DependencyModule.module,
        app.di.AppModule.module,
        // app.di6.ServiceModule.module
    )

    /**
     * Network, database, service and repository modules. The two camera entries chain together:
     * the Retrofit instance in scope yields a single InvoiceQrisApi, which backs each new
     * QrisInvoiceSource.
     */
    val dataModules: List<Module> = listOf(
        injection.ServiceModules.module,
        injection.DataModules.module,
        // datasource.RetrofitModule.module,
        // datasource.OkHttpModule.module,
        // datasource.LocalModule.module,
        // datasource.RemoteModule.module,
        // datasource.SessionModule.module,
        // datasource.PrefsModule.module,
        app.di8.NetworkModule.module,
        app.di8.DataModule.module,
        app.di.modules4.AppModule.module,
        // app.di.modules4.FeatureModule.module,
        app.modules.networkModule,
        app.modules.smartGovModule,
        database.ServiceModule.serviceModule,
        database.DatabaseModule.module,
        app.di.modules.ServiceModule.serviceModule,
        app.di.modules.FactoryModule.factoryModule,
        // app.di7.CacheModule.getCacheModule(),
        // app.di7.ServiceModule.getServiceModule(),
        // app.di4.SingletonModule.getSingletonModule(),
        // app.di4.FactoryModule.getFactoryModule(),
        // di.modules2.DataModule.module,
        // di.modules2.FactoryModule.module,
        app.di.modules3.ServiceModule,
        app.di.modules3.TaxInvoiceUseCaseModule,
        // report.ReportModule.module,
        // report.ReportFactoryModule.module,
        CameraRepositoryModule.cameraRepositoryDefinition,
        CameraLocalStoreModule.cameraLocalStoreDefinition,
        app.di.modules2.SingletonModules.singletonModule,
        // app.di.modules2.FactoryModules.getFactoryModule(),
        calmelio.serviceModule,
        calmelio.repositoryModule
    )
}
