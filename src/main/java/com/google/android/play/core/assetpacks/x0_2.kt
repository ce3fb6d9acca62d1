package com.google.android.play.core.assetpacks

import android.database.Cursor
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.room.util.getColumnIndexOrThrow
import kotlinx.coroutines.ApiAccess
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * The app's shared helpers, called from Room DAOs, fragments and the tax repositories. t and w
 * stand for library members; h, g and f build the app's own main-API URLs; e is the prefix of
 * the cached non-PBB tax objects.
 */
object x0_2 {
    /** Index of a named column of a Room query. */
    @JvmStatic
    fun t(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /**
     * Koin's Fragment.getViewModel for a class given at run time: the fragment's own ViewModel
     * store, resolved in the fragment's Koin scope, as Koin's own getViewModel does.
     */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> w(
        fragment: Fragment,
        qualifier: Qualifier?,
        clazz: KClass<T>,
        parameters: ParametersDefinition?
    ): T = resolveViewModel(
        clazz,
        fragment.viewModelStore,
        null,
        fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parameters
    )

    /**
     * Prefix of the cached non-PBB tax objects: SolmeDorFragment stores each opened object under
     * "NON_PBB_DETAIL_<nop>" (its TAG), and screens clear them all with this prefix after a change.
     */
    @JvmStatic
    fun e(): String = "NON_PBB_DETAIL"

    /**
     * The non-PBB report users of a region on the main API, e.g. id 12 gives
     * <base>revenue/tax/kabupaten-kota/12/user-pelaporan-non-pbb. The same text is the cache key
     * prefix that screens clear after a change.
     */
    @JvmStatic
    fun h(kabupatenKotaId: Int): String =
        ApiAccess.mainApiBase() + "revenue/tax/kabupaten-kota/" + kabupatenKotaId + "/user-pelaporan-non-pbb"

    /**
     * A non-PBB tax object's detail (PAD) in a region by its identity (nopd), e.g. 12 and "P1"
     * give <base>revenue/tax/kabupaten-kota/12/pad/P1.
     */
    @JvmStatic
    fun c(kabupatenKotaId: Int, nopd: String): String =
        ApiAccess.mainApiBase() + "revenue/tax/kabupaten-kota/" + kabupatenKotaId + "/pad/" + nopd

    /** One non-PBB report user record of a region: h(kabupatenKotaId) + "/" + id. */
    @JvmStatic
    fun g(kabupatenKotaId: Int, id: Int): String = h(kabupatenKotaId) + "/" + id

    /**
     * A service-request attachment file on the main API, e.g. id 55, type "K1" and "scan.pdf"
     * give <base>revenue/tax/10/kabupaten-kota/permohonan-pelayanan/55/files/K1/scan.pdf.
     */
    @JvmStatic
    fun f(permohonanPelayananId: Int, kodeJenisLampiran: String, fileName: String): String =
        StringBuilder()
            .append(ApiAccess.mainApiBase())
            .append("revenue/tax/10/kabupaten-kota/permohonan-pelayanan/")
            .append(permohonanPelayananId)
            .append("/files/")
            .append(kodeJenisLampiran)
            .append('/')
            .append(fileName)
            .toString()
}
