package viewmodelfactories

import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.management.ManagementSolmeDorViewModel
// import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
// import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.cydaLia.CydaLiaViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.obraTix.ObraTixViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.norvoLor.NorvoLorViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.selraVia.NagariViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.ixneTec.IxneTecViewModel
import com.valdevel.feature_tax_object.ui.payment.taxInquiry.TaxInquiryViewModel
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import com.valdevel.feature_tax_object.ui.payment.va.bankBjb.BankBJBViewModel
import com.valdevel.feature_tax_object.ui.pbb.detail.PbbViewModel
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import com.valdevel.feature_tax_object.ui.searchTaxObject.SearchTaxObjectViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holds the Koin module that supplies every view model of the tax object feature.
 */
object ViewModelModule {
    /**
     * Built once, when ViewModelModule is first accessed. After that, the same Module object is
     * returned on every access.
     */
    val viewModelModule: Module = module(moduleDeclaration = ViewModelDefinitions.instance)

    // Registers one factory definition per view model of the tax object feature.
    class ViewModelDefinitions : Function1<Module, Unit> {
        // Runs against the module being declared. The `with` block makes each factory call
        // register on that module.
        override fun invoke(registry: Module) {
            with(registry) {
                // Each `factory` registration builds a new view model on every request, so no
                // instance is shared between callers. The factory objects passed in are shared
                // singletons, but they keep no state.
                factory<SearchTaxObjectViewModel>(definition = SearchTaxObjectViewModelFactory.instance)
                factory<SolmeDorViewModel>(definition = SolmeDorViewModelFactory.instance)
                factory<PbbViewModel>(definition = PbbViewModelFactory.instance)
                factory<CydaLiaViewModel>(definition = CydaLiaViewModelFactory.instance)
                factory<ManagementSolmeDorViewModel>(definition = ManagementSolmeDorViewModelFactory.instance)
                factory<TaxPaymentViewModel>(definition = TaxPaymentViewModelFactory.instance)
                factory<WelneVanViewModel>(definition = WelneVanViewModelFactory.instance)
                factory<SolmeDorReportViewModel>(definition = SolmeDorReportViewModelFactory.instance)
                // factory<VerificationSolmeDorReportViewModel>(definition = VerificationSolmeDorReportViewModelFactory.instance)
                factory<TaxInquiryViewModel>(definition = TaxInquiryViewModelFactory.instance)
                factory<NagariViewModel>(definition = NagariViewModelFactory.instance)
                factory<ObraTixViewModel>(definition = ObraTixViewModelFactory.instance)
                factory<BankLampungViewModel>(definition = BankLampungViewModelFactory.instance)
                factory<IxneTecViewModel>(definition = IxneTecViewModelFactory.instance)
                factory<BankRiauKepriViewModel>(definition = BankRiauKepriViewModelFactory.instance)
                factory<NorvoLorViewModel>(definition = NorvoLorViewModelFactory.instance)
                factory<BankBJBViewModel>(definition = BankBJBViewModelFactory.instance)
            }
        }

        // This single instance is the declaration handed to module() above, so the registrations
        // run only when that module is built.
        companion object {
            @JvmField val instance = ViewModelDefinitions()
        }
    }

}
