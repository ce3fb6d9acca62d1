package com.google.android.play.core.assetpacks

/** The app's helper x0_2 under the readable names some callers use. */
object DeviceInfoHelper {
    /** The non-PBB report users URL of a region, x0_2.h. */
    @JvmStatic
    fun getTenantIdByLocalGovt(kabupatenKotaId: Int): String = x0_2.h(kabupatenKotaId)

    /** A service-request attachment file URL, x0_2.f. */
    @JvmStatic
    fun buildFilePath(permohonanPelayananId: Int, kodeJenisLampiran: String, fileName: String): String =
        x0_2.f(permohonanPelayananId, kodeJenisLampiran, fileName)
}
