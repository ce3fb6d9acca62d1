/*
 * Builds one Koin module that binds network API interfaces and the repositories that wrap them.
 * Every API binding is a single created from a Retrofit instance resolved from the container, so
 * another loaded module must declare Retrofit before any of these bindings is first requested.
 * Repository bindings are factories, and each gets its dependency through get(), which Koin
 * resolves from the constructor parameter's type.
 */
package tax

import app.aldevik.AldeVikService
import app.aldevik.InvoiceService
import app.repository.TaxInquiryApi
import app.tax.api.TaxInvoiceApi
import bankbjb.BankBjbApi
import bankbjb.BankBjbRepository
import bankbjb.BankBjbRepositoryImpl
import app.aldevik.TaxObjectService
import app.network.coroutines.Retrofit
import app.tax.api.TaxObjectsApi
import org.koin.core.module.Module
import org.koin.dsl.module
import norvolor.repository.NorvoLorRepositoryImpl
import app.data.obratix.ObraTixRepositoryImpl
import app.data.obratix.TaxApi
import app.obratix.ObraTixInvoiceService
import app.qris.api.QrisInvoiceApi
import app.qris.api.QrisInvoiceApiDelegate
import app.invoice2.InvoiceQrisService
import app.qris.InvoiceQrisGateway
import app.qris.InvoiceQrisGatewayImpl
import app.selravia.NagariRepositoryImpl
import app.domain.inquiry.QrisInvoiceSource
import data.bankriaukepri.BankRiaukepriRepositoryImpl
import qris.invoice.service.QrisInvoiceService
import repository.InquiryRepository
import tax.smartgov.repository.PayTaxBillRepositoryImpl
import tax.smartgov.repository.TaxObjectRepositoryImpl

/**
 * The Koin module of the tax repositories that ModuleRegistry names: the tax objects API on the
 * app's Retrofit and its repository, the tax service requests' repository (AldeVikService), the
 * bill inquiries and invoices (TaxInvoiceApi, InvoiceService, TaxInquiryApi through
 * app.garrodor.inject.ViewModelFactory), the bank's invoices of BankBJBViewModel and the other
 * banks' QRIS invoices of their view models.
 */
object CalmeLioRepositoryImpl {
    /**
     * Declarations here only register definitions. Nothing is built until a binding is first
     * resolved, so the order of the lines does not matter.
     */
    val module: Module = module {
        // A single keeps one proxy per container, so each create call runs only once.
        single<TaxObjectsApi> { get<Retrofit>().create(TaxObjectsApi::class.java) }
        single<TaxObjectService> { TaxObjectRepositoryImpl(get()) }
        single<AldeVikService> { tax.smartgov.repository.CalmeLioRepositoryImpl() }
        single<TaxInvoiceApi> { get<Retrofit>().create(TaxInvoiceApi::class.java) }
        // A factory builds a new repository on every injection, so these instances hold no shared
        // state between callers.
        factory<InvoiceService> { PayTaxBillRepositoryImpl(get()) }
        // Koin invokes the object passed as the definition on each resolution, so that object must
        // itself be the function type Koin expects for a definition.
        factory<TaxInquiryApi>(definition = app.garrodor.inject.ViewModelFactory)
        single<BankBjbApi> { get<Retrofit>().create(BankBjbApi::class.java) }
        factory<BankBjbRepository> { BankBjbRepositoryImpl(get()) }
        single<QrisInvoiceService> { get<Retrofit>().create(QrisInvoiceService::class.java) }
        factory<InquiryRepository> { NorvoLorRepositoryImpl(get()) }
        single<TaxApi> { get<Retrofit>().create(TaxApi::class.java) }
        factory<ObraTixInvoiceService> { ObraTixRepositoryImpl(get()) }
        factory<QrisInvoiceApi> { QrisInvoiceApiDelegate(get()) }
        single<network.InvoiceQrisApi> { get<Retrofit>().create(network.InvoiceQrisApi::class.java) }
        factory<InvoiceQrisService> { NagariRepositoryImpl(get()) }
        factory<InvoiceQrisGateway> { InvoiceQrisGatewayImpl(get()) }
        factory<QrisInvoiceSource> { BankRiaukepriRepositoryImpl(get()) }
        // Koin keys bindings by class, so this InvoiceQrisRepository and the one bound later in
        // another package are separate bindings. Their full names keep them apart.
        factory<data.qris.InvoiceQrisRepository> { data.qris.InvoiceQrisRepositoryImpl(get()) }
        single<api.BankSulselbarApi> { get<Retrofit>().create(api.BankSulselbarApi::class.java) }
        factory<invoice.qris.repository.InvoiceQrisRepository> { ixnetec.repository.IxneTecRepositoryImpl(get()) }
        factory<data.invoice.InvoiceQrisSource> { data.invoice.InvoiceQrisSourceImpl(get()) }
        // This interface is also written with its full package.
        single<app.network.api.ApiService> { get<Retrofit>().create(app.network.api.ApiService::class.java) }
        factory<data.inquiry.InquiryQrisSource> { bank.lampung.repository.BankLampungRepositoryImpl(get()) }
        factory<inquiry.QrisInquirer> { inquiry.QrisInquirerDelegate(get()) }
    }
}
