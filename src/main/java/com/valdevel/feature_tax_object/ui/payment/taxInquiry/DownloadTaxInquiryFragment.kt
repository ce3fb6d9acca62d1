/*
 * Rebuilds a printable tax bill recap from inquiries that saveAndNavigate stored as JSON in
 * preferences, then asks for storage permissions. onInitViews parses the saved list and fills the
 * header. The first entry's typeOp chooses the layout: a tax object list becomes one group, and
 * any other list is split into groups by noOp. Each group is a list of columns, and each column
 * starts with a label cell (first argument 1) followed by one value cell (0) per inquiry, in the
 * same order in every column. Group totals add up to the grand total shown by setTotal.
 */
package com.valdevel.feature_tax_object.ui.payment.taxInquiry

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.area.AreaUtils
import app.tax.list.GroupBillAdapter
import app.files.CurrencyFormatter
import app.files.DateUtils
import app.files.PermissionHelper
import app.prefs.PreferenceHelper
import app.resource.AppLayoutRes
import app.resource.AppStringRes
import resource.DrawableRes
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.BillDomainDao
import com.valdevel.domain_tax_smartgov.data.GroupBillDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import app.ui.binding.FragmentDownloadTaxInquiryBinding
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.math.BigDecimal
import types.BillTypes

class DownloadTaxInquiryFragment : BaseAppFragment() {

    /**
     * Sent with the permission request and checked again in onRequestPermissionsResult, so results
     * for other requests are ignored.
     */
    private val permissionRequestCode = 5235

    override fun getLayoutId(): Int = AppLayoutRes.fragment_download_tax_inquiry

    private val binding by FragmentAutoClearedValueBinding(FragmentDownloadTaxInquiryBinding::bind)

    override fun onInitialize() {}

    override fun onInitViews() {
        // A missing key or JSON that fails to parse gives an empty list, so the branch below
        // leaves the screen instead of crashing.
        val list = try {
            val json = PreferenceHelper.getString("DOWNLOAD_TAX_INQUIRY_DATA")
            if (json != null) {
                ValdevelApp.gson.fromJson<List<InquiryDomainDao>>(
                    json,
                    object : TypeToken<List<InquiryDomainDao>>() {}.type
                )
            } else ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList<InquiryDomainDao>()
        }
        // An empty list means there is nothing to print, for example after saveAndNavigate was
        // called with no inquiries.
        if (list.isEmpty()) {
            navigateBack()
        } else {
            // The logo is replaced only when both checks pass; otherwise the layout's own image
            // stays.
            if(AreaUtils.isCurrentRegion() && isSingleAppSelected()){
                binding.ivLogo.setImageResource(DrawableRes.ic_launcher)
            }
            binding.tvPrintedAt.text = getString(AppStringRes.printed_at, DateUtils.formatNow("dd-MMMM-yyyy HH:mm:ss"))
            binding.tvPrintedBy.text = getString(AppStringRes.printed_by, getString(AppStringRes.app_name))
            // Only the first entry's typeOp and identifiers are read for the header and the branch
            // choice, so a list of mixed types is laid out using the first entry's type.
            val firstTax = list.first()
            binding.tvTaxDetailOpType.text = getString(AppStringRes.nop)
            val groups = ArrayList<GroupBillDomainDao>()

            // Running sum of each row's must-pay amount (totalTagihan minus totalServiceCharge),
            // passed to setTotal at the end of either branch.
            var total = BigDecimal(0)
            // Tax object layout: every inquiry becomes a row in a single group with no number or
            // name. The header shows the first entry's NOP and address.
            if (firstTax.typeOp == BillTypes.TAX_OBJECT) {
                total = BigDecimal(0)
                binding.llName.visibility = View.GONE
                binding.tvTaxDetailOpType.text = getString(AppStringRes.nop)
                firstTax.noOp?.let {
                    binding.tvTaxDetailOpId.text = BasePaymentFragment.formatNpwp(it)
                }
                binding.llAddress.visibility = View.VISIBLE
                binding.tvTaxDetailAddress.text = firstTax.alamatOp
                binding.llSurface.visibility = View.GONE
                binding.llBuilding.visibility = View.GONE
                // Each inner list is one column: index 0 holds the label and index i+1 holds the
                // value for list[i]. The adapter can line the columns up as rows only because
                // every column is filled from the same list in the same order.
                val field = ArrayList<List<BillDomainDao>>()

                val firstLayout = ArrayList<BillDomainDao>()
                firstLayout.add(BillDomainDao(1, getString(AppStringRes.sppt_wp_name)))
                val fLayout = ArrayList<BillDomainDao>(list.size)
                list.forEach {
                    fLayout.add(BillDomainDao(0, it.namaOp))
                }
                firstLayout.addAll(fLayout)
                field.add(firstLayout)

                val secondLayout = ArrayList<BillDomainDao>()
                secondLayout.add(BillDomainDao(1, getString(AppStringRes.year)))
                val sLayout = ArrayList<BillDomainDao>(list.size)
                list.forEach {
                    sLayout.add(BillDomainDao(0, it.tahunPajak))
                }
                secondLayout.addAll(sLayout)
                field.add(secondLayout)

                val thirdLayout = ArrayList<BillDomainDao>()
                thirdLayout.add(BillDomainDao(1, getString(AppStringRes.surface_area) + "( m² )"))
                val tLayout = ArrayList<BillDomainDao>(list.size)
                list.forEach {
                    tLayout.add(
                        BillDomainDao(
                            0, CurrencyFormatter.formatCurrency(it.luasTanah.toString())
                        )
                    )
                }
                thirdLayout.addAll(tLayout)
                field.add(thirdLayout)

                val fourthLayout = ArrayList<BillDomainDao>()
                fourthLayout.add(BillDomainDao(1, getString(AppStringRes.building_area) + "( m² )"))
                val frthlayout = ArrayList<BillDomainDao>(list.size)
                list.forEach {
                    frthlayout.add(
                        BillDomainDao(
                            0, CurrencyFormatter.formatCurrency(it.luasBangunan.toString())
                        )
                    )
                }
                fourthLayout.addAll(frthlayout)
                field.add(fourthLayout)

                val fifthLayout = ArrayList<BillDomainDao>()
                fifthLayout.add(BillDomainDao(1, getString(AppStringRes.due_date)))
                val fthlayout = ArrayList<BillDomainDao>(list.size)
                list.forEach {
                    // Drops the time part after "T" and converts yyyy-MM-dd to dd MMM yy. A null
                    // date fails at !!, and that failure or a parse error is caught here, leaving
                    // an empty cell so the row keeps its place.
                    val date = try {
                        var date = it.tanggalJatuhTempo
                        if (date!!.contains("T")) {
                            date = date.split("T")[0]
                        }
                        DateUtils.convertDateFormat(date, "yyyy-MM-dd", "dd MMM yy")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    fthlayout.add(
                        BillDomainDao(
                            0,
                            date
                        )
                    )
                }
                fifthLayout.addAll(fthlayout)
                field.add(fifthLayout)

                // Base is the net bill minus the penalty, and a null penalty counts as zero. For
                // example, netto 110000 with denda 10000 shows 100000.
                val tollotal = ArrayList<BillDomainDao>()
                tollotal.add(BillDomainDao(1, getString(AppStringRes.base)))
                val ttolLayout = ArrayList<BillDomainDao>(list.size)
                list.forEach {
                    ttolLayout.add(
                        BillDomainDao(
                            0,
                            CurrencyFormatter.formatCurrency(it.totalTagihanNetto!!.subtract(it.denda ?: BigDecimal.ZERO).toString())
                        )
                    )
                }
                tollotal.addAll(ttolLayout)
                field.add(tollotal)

                val dendaLayout = ArrayList<BillDomainDao>()
                dendaLayout.add(BillDomainDao(1, getString(AppStringRes.penalty)))
                val dendalayout = ArrayList<BillDomainDao>(list.size)
                list.forEach {
                    // A null penalty shows a plain "0" and is not passed through formatCurrency.
                    val denda = if (it.denda == null) {
                        "0"
                    } else CurrencyFormatter.formatCurrency(it.denda.toString())
                    dendalayout.add(
                        BillDomainDao(
                            0,
                            denda
                        )
                    )
                }
                dendaLayout.addAll(dendalayout)
                field.add(dendaLayout)

                val totalLayout = ArrayList<BillDomainDao>()
                totalLayout.add(BillDomainDao(1, getString(AppStringRes.must_pay)))
                val ttotallayout = ArrayList<BillDomainDao>(list.size)
                // The must-pay amount is totalTagihan minus totalServiceCharge. For example,
                // 105000 with a charge of 5000 gives 100000, which is shown in the cell and added
                // to total.
                list.forEach {
                    val serviceCharge = it.totalServiceCharge
                    val result: BigDecimal = it.totalTagihan!!.subtract(serviceCharge)
                    total = total.add(result)
                    ttotallayout.add(
                        BillDomainDao(
                            0,
                            CurrencyFormatter.formatCurrency(result.toString())
                        )
                    )
                }
                totalLayout.addAll(ttotallayout)
                field.add(totalLayout)

                // The bill number column is added only when at least one entry has a non-empty
                // number. When it is added, it still holds a cell for every entry, so entries
                // without a number get an empty cell and the rows stay aligned.
                val validList = list.filter { !TextUtils.isEmpty(it.billNumber) }
                if (validList.count() > 0) {
                    val billNumberLayout = ArrayList<BillDomainDao>()
                    billNumberLayout.add(BillDomainDao(1, getString(AppStringRes.bill_number)))
                    val tblayout = ArrayList<BillDomainDao>(list.size)
                    list.forEach {
                        tblayout.add(
                            BillDomainDao(
                                0,
                                it.billNumber
                            )
                        )
                    }
                    billNumberLayout.addAll(tblayout)
                    field.add(billNumberLayout)
                }

                // The single group carries null number and name and the grand total as its own
                // total.
                groups.add(
                    GroupBillDomainDao(
                        null,
                        null,
                        field,
                        total
                    )
                )

                setTotal(total)
            } else {
                // Other types: the header shows the first entry's NPWPD, and the name, address,
                // surface and building rows are hidden and cleared.
                binding.llName.visibility = View.GONE
                binding.tvTaxDetailName.text = null
                binding.tvTaxDetailOpType.text = getString(AppStringRes.npwpd)
                binding.tvTaxDetailOpId.text = firstTax.npwpd
                binding.llAddress.visibility = View.GONE
                binding.tvTaxDetailAddress.text = null
                binding.llSurface.visibility = View.GONE
                binding.tvTaxDetailSurface.text = null
                binding.llBuilding.visibility = View.GONE
                binding.tvTaxDetailBuilding.text = null


                // The list is sorted by namaOp, but groups are split on noOp. Entries that share a
                // noOp end up in one group only if they sit next to each other after the name
                // sort. For example, A(1), A(1), B(2) gives [A,A] and [B].
                val sortedList = list.sortedBy { it.namaOp }
                // group consecutive entries that share the same tax object number
                val field = ArrayList<ArrayList<InquiryDomainDao>>()
                var tempList = ArrayList<InquiryDomainDao>()
                for (i in 0 until sortedList.size) {
                    val tax = sortedList[i]
                    // The first entry always opens the first group.
                    if (i == 0) {
                        tempList.add(tax)
                    } else {
                        // The comparison is case-sensitive, and two null noOp values count as
                        // equal, so they stay in the same group.
                        if (sortedList[i - 1].noOp.equals(tax.noOp, ignoreCase = false)) {
                            tempList.add(tax)
                        } else {
                            // When noOp changes, the finished group is stored and a new group
                            // starts with the current entry.
                            field.add(tempList)
                            tempList = ArrayList()
                            tempList.add(tax)
                        }
                    }
                    // The loop has no step after the last entry, so the group still being built is
                    // flushed here. sortedList is never empty in this branch, so this line always
                    // runs once.
                    if (i == sortedList.size - 1) {
                        field.add(tempList)
                        tempList = ArrayList()
                    }
                }

                field.forEach {
                    if(it.size > 0){
                        var itemTotal = BigDecimal(0)
                        val items = ArrayList<List<BillDomainDao>>()

                        val firstDetail = ArrayList<BillDomainDao>()
                        // The period cell is "bulanPajak/tahunPajak", for example 3/2023; a null
                        // part shows as "null".
                        firstDetail.add(BillDomainDao(1, getString(AppStringRes.periode)))
                        val fdetail = ArrayList<BillDomainDao>(it.size)
                        it.forEach { inquiry ->
                            fdetail.add(BillDomainDao(0, "${inquiry.bulanPajak}/${inquiry.tahunPajak}"))
                        }
                        firstDetail.addAll(fdetail)
                        items.add(firstDetail)

                        val secondDetail = ArrayList<BillDomainDao>()
                        secondDetail.add(BillDomainDao(1, getString(AppStringRes.due_date)))
                        val sdetail = ArrayList<BillDomainDao>(it.size)
                        it.forEach { inquiry ->
                            val date = try {
                                var date = inquiry.tanggalJatuhTempo
                                // The same date handling as in the tax object layout: the time is
                                // cut at "T", and a failure gives an empty cell.
                                if (date!!.contains("T")) {
                                    date = date!!.split("T")[0]
                                }
                                DateUtils.convertDateFormat(date, "yyyy-MM-dd", "dd MMM yy")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            sdetail.add(BillDomainDao(0, date))
                        }
                        secondDetail.addAll(sdetail)
                        items.add(secondDetail)

                        val thirdDetail = ArrayList<BillDomainDao>()
                        thirdDetail.add(BillDomainDao(1, getString(AppStringRes.base)))
                        val tdetail = ArrayList<BillDomainDao>(it.size)
                        it.forEach { inquiry ->
                            tdetail.add(BillDomainDao(0, CurrencyFormatter.formatCurrency(inquiry.totalTagihanNetto!!.subtract(inquiry.denda ?: BigDecimal.ZERO).toString())))
                        }
                        thirdDetail.addAll(tdetail)
                        items.add(thirdDetail)

                        val fourthDetail = ArrayList<BillDomainDao>()
                        fourthDetail.add(BillDomainDao(1, getString(AppStringRes.penalty)))
                        val fthdetail = ArrayList<BillDomainDao>(it.size)
                        it.forEach { inquiry ->
                            val denda = if (inquiry.denda == null) {
                                "0"
                            } else CurrencyFormatter.formatCurrency(inquiry.denda.toString())
                            fthdetail.add(BillDomainDao(0, denda))
                        }
                        fourthDetail.addAll(fthdetail)
                        items.add(fourthDetail)

                        val fifthDetail = ArrayList<BillDomainDao>()
                        fifthDetail.add(BillDomainDao(1, getString(AppStringRes.must_pay)))
                        val fftdetail = ArrayList<BillDomainDao>(it.size)
                        it.forEach { inquiry ->
                            val serviceCharge: BigDecimal? = inquiry.totalServiceCharge
                            val result: BigDecimal = inquiry.totalTagihan!!.subtract(serviceCharge)
                            // itemTotal sums only this group's must-pay amounts. It becomes the
                            // group's total and is then added to the grand total.
                            itemTotal = itemTotal.add(result)
                            fftdetail.add(
                                BillDomainDao(
                                    0,
                                    CurrencyFormatter.formatCurrency(result.toString())
                                )
                            )
                        }
                        fifthDetail.addAll(fftdetail)
                        items.add(fifthDetail)

                        // The filter's lambda parameter hides the outer group, but the rule is the
                        // same: the column appears if any entry in the group has a bill number,
                        // and it covers all of the group's entries.
                        val validList = it.filter { !TextUtils.isEmpty(it.billNumber) }
                        if (validList.count() > 0) {
                            val billNumberDetail = ArrayList<BillDomainDao>()
                            billNumberDetail.add(
                                BillDomainDao(
                                    1,
                                    getString(AppStringRes.bill_number)
                                )
                            )
                            val tbdetail = ArrayList<BillDomainDao>(it.size)
                            it.forEach { inquiry ->
                                tbdetail.add(
                                    BillDomainDao(
                                        0,
                                        inquiry.billNumber
                                    )
                                )
                            }
                            billNumberDetail.addAll(tbdetail)
                            items.add(billNumberDetail)
                        }

                        // The group is labelled with its first entry's noOp and namaOp. Within a
                        // group all noOp values are equal, but namaOp comes from the first entry
                        // only.
                        groups.add(
                            GroupBillDomainDao(
                                it[0].noOp,
                                it[0].namaOp,
                                items,
                                itemTotal
                            )
                        )
                        // The grand total is the sum of all group totals, so it matches the
                        // must-pay cells across every group.
                        total = total.add(itemTotal)
                    }
                }

                setTotal(total)
            }

            // The adapter receives the first entry's typeOp together with the groups built in
            // either branch.
            val adapter =
                GroupBillAdapter(
                    firstTax.typeOp,
                    groups
                )

            binding.rvBills.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.rvBills.adapter = adapter

            // Runs only after the views and totals are filled, so the notice appears over a
            // finished recap.
            checkPermissionAndDownload()
        }

    }

    /**
     * Shows the amount with an "Rp  " prefix (two spaces). The BigDecimal is turned into a string
     * before formatting, so a value such as 150000.50 keeps its fractional part in the input to
     * formatCurrency.
     */
    fun setTotal(total: BigDecimal) {
        binding.tvTaxDetailTotalAllPayment.text =
            "Rp  " + CurrencyFormatter.formatCurrency("" + total)
    }

    /**
     * When requestPermissions returns true, a notice is shown and then hidden after 1000 ms on the
     * main looper. Otherwise nothing happens here, and the flow continues in
     * onRequestPermissionsResult.
     */
    fun checkPermissionAndDownload() {
        val helper = PermissionHelper(requireContext())
        val permissions = ArrayList<String>()
        // These readable names are passed to PermissionHelper as they are; how it turns them into
        // requests is decided inside that helper.
        permissions.add("Read External Storage")
        permissions.add("Write External Storage")
        if (helper.requestPermissions(this, permissions, permissionRequestCode)) {
            try {
                showNoticeView()
                Handler(Looper.getMainLooper()).postDelayed({
                    hideNoticeView()
                }, 1000L)
            } catch (e: IOException) {
                hideNoticeView()
                e.printStackTrace()
            }
        }
    }

    /**
     * Counts the grant results that are not 0 (PERMISSION_GRANTED). Only when none are denied does
     * it call checkPermissionAndDownload again. An empty result array also counts as zero denials,
     * so it calls checkPermissionAndDownload again as well.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            var permissionCheck = 0
            grantResults.forEach {
                if (it != 0) {
                    permissionCheck++
                }
            }
            if (permissionCheck == 0) {
                checkPermissionAndDownload()
            }
        }
    }

    override fun onLoadData() {

    }

    companion object {
        /**
         * The old data is removed first, so an empty list leaves no key behind, and onInitViews
         * then parses an empty list and goes back. A non-empty list is stored as JSON and opened
         * through the deep link URI from the string resource. A null fragment stores the data
         * without navigating. If navigate finds no destination matching the URI, it throws
         * IllegalArgumentException, which is printed and ignored.
         */
        fun saveAndNavigate(fragment: BasePaymentFragment?, list: ArrayList<InquiryDomainDao>) {
            PreferenceHelper.remove("DOWNLOAD_TAX_INQUIRY_DATA")
            if (list.isNotEmpty()) {
                PreferenceHelper.putString("DOWNLOAD_TAX_INQUIRY_DATA", ValdevelApp.gson.toJson(list))
                val uri =
                    Uri.parse(ValdevelApp.getApplicationInstance().getString(AppStringRes.feature_tax_payment_tax_payment_recap_inquiry))
                if (fragment != null) {
                    try {
                        NavHostFragment.findNavController(fragment).navigate(uri)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


}
