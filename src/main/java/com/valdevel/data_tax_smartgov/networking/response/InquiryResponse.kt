/*
 * Turns an inquiry response into an InquiryDomainDao and sorts the bill into TYPE_NON_PBB,
 * TYPE_PBB or TYPE_BPHTB, depending on which of nop, nomorBphtb and noBphtb are filled.
 * mapToDomainModel passes the inherited data and code to the companion mapToDomain, which can also
 * be called without a response object. Shared amounts and identifiers are copied first. The detail
 * block then fills the type-specific fields, overwriting some earlier values such as alamatOp,
 * billNumber, nomorTagihan and luasTanah. A null data returns a fresh InquiryDomainDao with
 * nothing set.
 */
package com.valdevel.data_tax_smartgov.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import api.ApiEndpoints
import app.area.AreaUtils
import bill.BillTypes
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.InquiryDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import mapper.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class InquiryResponse : BaseApiDao<InquiryDao>(), DomainMapper<InquiryDomainDao>, KoinComponent {
    override fun mapToDomainModel(): InquiryDomainDao = mapToDomain(this.data, this.code)

    companion object {
        fun mapToDomain(data: InquiryDao?, code: String?): InquiryDomainDao {
            val dao = InquiryDomainDao()
            if (data != null) {
                dao.nomorTagihan = data.nomorTagihan
                // Null amounts become zero, so the subtraction and the zero test on
                // totalTagihanNetto further down always see a value.
                dao.denda = data.denda ?: 0.toBigDecimal()
                dao.totalTagihan = data.totalTagihan ?: 0.toBigDecimal()
                dao.angsuranKe = data.angsuranKe
                dao.pembayaranKe = data.pembayaranKe
                dao.tanggalJatuhTempo = data.tanggalJatuhTempo
                dao.totalServiceCharge = data.totalServiceCharge ?: 0.toBigDecimal()
                dao.totalTagihanNetto = data.totalTagihanNetto ?: 0.toBigDecimal()
                // statusTagihan is "00" unless code is non-null, in which case code is used as is,
                // even when it is empty.
                dao.statusTagihan = "00"
                if (code != null) {
                    dao.statusTagihan = code
                }
                // Without a detail block, only the shared fields and the trailing payment settings
                // are set, and typeOp stays unset.
                val dataDetail = data.detail
                if (dataDetail != null) {
                    dao.luasBangunan = dataDetail.luasBangunan
                    dao.luasTanah = dataDetail.luasTanah
                    // Missing address parts are shown as "-"
                    dao.alamatOp = (dataDetail.alamatOp + ", " + dataDetail.kelurahanOp + ", " + dataDetail.kecamatanOp + ", " + dataDetail.kabupatenKotaOp + ", " + dataDetail.propinsiOp).replace("null", "-")
                    dao.billNumber = dataDetail.genBillNumber
                    dao.namaPajak = dataDetail.namaPajak
                    dao.kodePajak = dataDetail.kodePajak
                    // When nop, nomorBphtb and noBphtb are all null or empty, the bill is
                    // TYPE_NON_PBB. Otherwise the else branch chooses between PBB and BPHTB.
                    if (TextUtils.isEmpty(dataDetail.nop) && TextUtils.isEmpty(dataDetail.nomorBphtb) && TextUtils.isEmpty(
                            dataDetail.noBphtb
                        )
                    ) {
                        dao.typeOp = BillTypes.TYPE_NON_PBB
                        dao.npwpd = dataDetail.npwpd
                        dao.noOp = dataDetail.nopd
                        dao.namaOp = dataDetail.namaUsaha
                        var bulan = dataDetail.periode.toString() + ""
                        // Months below 10 get a leading zero. Periode 3 gives bulanPajak "03", and
                        // periodePajak becomes tahunPajak followed by "03". Periode 12 stays "12".
                        if (dataDetail.periode < 10) {
                            bulan = "0" + dataDetail.periode
                        }
                        dao.bulanPajak = bulan
                        dao.tahunPajak = dataDetail.tahunPajak.toString() + ""
                        dao.periodePajak = dataDetail.tahunPajak.toString() + bulan
                        // The usaha address, including its province, replaces the address built
                        // above only when alamatOp itself is null or empty.
                        if (TextUtils.isEmpty(dataDetail.alamatOp)) {
                            dao.alamatOp =
                                (dataDetail.alamatUsaha + ", " + dataDetail.kelurahanUsaha + ", "
                                        + dataDetail.kecamatanUsaha + ", " + dataDetail.kabupatenKotaUsaha + ", "
                                        + dataDetail.propinsiUsaha).replace("null", "-")
                        }
                        dao.luasBangunan = dataDetail.luasBangunan
                        dao.luasTanah = dataDetail.luasTanah
                        // With the NON_PBB module enabled and no genBillNumber returned, the
                        // top-level nomorTagihan is used as billNumber.
                        if (AreaUtils.hasModuleEnabled(ApiEndpoints.MODULE_NON_PBB)) {
                            if (TextUtils.isEmpty(
                                    dataDetail.genBillNumber
                                ) && !TextUtils.isEmpty(data.nomorTagihan)
                            ) {
                                dao.billNumber = data.nomorTagihan
                            }
                        }
                    } else {
                        dao.namaOp = dataDetail.namaWp
                        if (TextUtils.isEmpty(dataDetail.alamatOp)) {
                            dao.alamatOp =
                                (dataDetail.alamatWp + ", " + dataDetail.kelurahanWp + ", "
                                        + dataDetail.kecamatanWp + ", " + dataDetail.kabupatenKotaWp).replace("null", "-")
                        }
                        dao.luasBangunan = dataDetail.luasBangunan
                        dao.luasTanah = dataDetail.luasTanah
                        dao.tahunPajak = dataDetail.tahunPajak.toString() + ""
                        dao.periodePajak = dataDetail.tahunPajak.toString() + ""
                        // This branch is reached only when at least one of the three numbers is
                        // set. If both BPHTB numbers are empty, nop must be the filled one, so the
                        // bill is PBB.
                        if (TextUtils.isEmpty(dataDetail.nomorBphtb) && TextUtils.isEmpty(
                                dataDetail.noBphtb
                            )
                        ) {
                            if (TextUtils.isEmpty(dataDetail.kodePajak)) {
                                dao.kodePajak = BillTypes.TYPE_PBB.toString() + ""
                            }
                            dao.noOp = dataDetail.nop.toString() + ""
                            dao.typeOp = BillTypes.TYPE_PBB
                            // nop and tahunPajak are joined as text, replacing the nomorTagihan
                            // copied from data.
                            dao.nomorTagihan = dataDetail.nop + dataDetail.tahunPajak
                        } else {
                            if (TextUtils.isEmpty(dataDetail.kodePajak)) {
                                dao.kodePajak = BillTypes.TYPE_BPHTB.toString() + ""
                            }
                            dao.nomorTagihan =
                                if (TextUtils.isEmpty(dataDetail.nomorBphtb)) dataDetail.noBphtb else dataDetail.nomorBphtb
                            val nopFormatted = dataDetail.nopFormatted
                            // Dots and dashes are stripped, so "12.34-5" becomes "12345". A null
                            // or empty nopFormatted is kept unchanged.
                            dao.noOp = if (!TextUtils.isEmpty(nopFormatted)) {
                                nopFormatted!!.replace(".", "").replace("-", "")
                            } else nopFormatted
                            dao.typeOp = BillTypes.TYPE_BPHTB
                            if (TextUtils.isEmpty(dataDetail.genBillNumber)) {
                                dao.billNumber = dataDetail.genNumber
                            }
                            // luasBumi replaces the luasTanah set earlier, for BPHTB only.
                            dao.luasTanah = dataDetail.luasBumi
                            dao.luasBangunan = dataDetail.luasBangunan
                            dao.namaOp = dataDetail.namaPemilik

                            // Without a net total, use the principal, or the total minus the penalty
                            if (dao.totalTagihanNetto == null || dao.totalTagihanNetto!!.compareTo(0.toBigDecimal()) == 0) {
                                // totalTagihanNetto cannot be null here because of the zero
                                // default above, so this effectively runs when the net total is
                                // zero. compareTo treats 0 and 0.00 alike. A non-null pokok is
                                // used as is. With pokok null, totalTagihan 150000 and denda 10000
                                // give 140000, and a totalTagihan of zero or less gives 0.
                                dao.totalTagihanNetto =
                                    if (dataDetail.pokok == null) if (dao.totalTagihan != null) {
                                        if (dao.totalTagihan!!.compareTo(0.toBigDecimal()) > 0) {
                                            dao.totalTagihan!!.subtract(
                                                dao.denda ?: 0.toBigDecimal()
                                            )
                                        } else 0.toBigDecimal()
                                    } else 0.toBigDecimal() else dataDetail.pokok
                            }
                        }
                    }
                }
                // Every non-null data gets these two values whatever its type, so the mapped bill
                // starts with paymentMethod -1 and no manual method.
                dao.paymentMethod = -1
                dao.manualPaymentMethod = null
                dao.clientCode = data.clientCode
            }
            return dao
        }
    }
}
