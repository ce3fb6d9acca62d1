/*
 * Shows UserPelaporanSolmeDorDomainDao records as cards in a RecyclerView. onCreateViewHolder
 * inflates OpWpItemBinding into an OpWpViewHolder, and onBindViewHolder fills that holder from
 * items[position]. Each card gets its identifier lines, a status style from the applyStatusStyle
 * extension that with(DetailVerifOPWPFragment) brings into scope, a tint and icon picked from the
 * tax type code, and an applicant line. Each bind attaches an OpWpItemClickListener that hands the
 * record back to the listener passed to the constructor.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ticket.ui.OpWpItemBinding
import app.files.DateUtils
import app.resource.ColorRes
import app.resource.DrawableIds
import app.resources.AppStringRes
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.DetailVerifOPWPFragment
import compat.ColorCompat
import constants.BillTypes
import util.StringUtils

class OpWpAdapter(
    val listener: OnOpWpClickListener,
    val items: List<UserPelaporanSolmeDorDomainDao>
) : RecyclerView.Adapter<OpWpAdapter.OpWpViewHolder>(){
    interface OnOpWpClickListener{
        fun onOpWpClick(dao: UserPelaporanSolmeDorDomainDao)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: OpWpViewHolder, position: Int) {
        val item = items[position]
        val ctx = ValdevelApp.getApplicationInstance()

        // Identifier lines read label, " : ", value; for example, a nopd of 123 shows the nopd
        // label followed by " : 123".
        holder.tvNopd.setText("${ctx.getString(AppStringRes.nopd)} : ${item.nopd}")
        holder.tvNpwpd.setText("${ctx.getString(AppStringRes.npwpd)} : ${item.npwpd}")
        holder.tvBusinessType.setText(item.namaJenisPajakUsaha)
        holder.tvOpName.setText(item.namaObjekPajak)

        //set status display & color
        with(DetailVerifOPWPFragment) { holder.tvStatus.applyStatusStyle(item.status) }

        //set layout color & icon
        var bgColorId: Int = ColorRes.grey_4
        var resId: Int = DrawableIds.ic_pbjt
        val taxType = item.kodeJenisPajak
        // Concatenating with "" turns the code into text so it can be compared with the BillTypes
        // strings. A code that matches none of the ten branches keeps the grey_4 tint and the
        // ic_pbjt icon set above.
        if (("" + taxType) == BillTypes.HOTEL) {
            bgColorId = ColorRes.hotel_1
            resId = DrawableIds.ic_hotel
        } else if (("" + taxType) == BillTypes.RESTO) {
            bgColorId = ColorRes.resto_1
            resId = DrawableIds.ic_resto
        } else if (("" + taxType) == BillTypes.PARKIR) {
            bgColorId = ColorRes.parkir_1
            resId = DrawableIds.ic_parkir
        } else if (("" + taxType) == BillTypes.HIBURAN) {
            bgColorId = ColorRes.hiburan_1
            resId = DrawableIds.ic_hiburan
        } else if (("" + taxType) == BillTypes.PENERANGAN) {
            bgColorId = ColorRes.penerangan_1
            resId = DrawableIds.ic_penerangan
        } else if (("" + taxType) == BillTypes.AIR_TANAH) {
            bgColorId = ColorRes.airtanah_1
            resId = DrawableIds.ic_airtanah
        } else if (("" + taxType) == BillTypes.TAMBANG) {
            bgColorId = ColorRes.tambang_1
            resId = DrawableIds.ic_tambang
        } else if (("" + taxType) == BillTypes.WALET) {
            bgColorId = ColorRes.walet_1
            resId = DrawableIds.ic_walet
        } else if (("" + taxType) == BillTypes.REKLAME) {
            bgColorId = ColorRes.reklame_1
            resId = DrawableIds.ic_reklame
        } else if (("" + taxType) == BillTypes.TAX_PBB) {
            bgColorId = ColorRes.pbb_1
            resId = DrawableIds.ic_pbb
        }
        // The color resource is turned into a ColorStateList because setBackgroundTintList tints
        // the rlTax background rather than replacing it.
        val bgColor = ColorCompat.getColorStateList(ctx, bgColorId)
        holder.rlTax.setBackgroundTintList(bgColor)
        holder.ivTax.setImageResource(resId)

        //set applicant data
        var tvDetail: String = "${ctx.getString(AppStringRes.applicant)} : ${item.nama}"
        // The date is appended only for a positive createdAt. With 0 or a negative value the text
        // stays as the applicant label, " : " and the name. Otherwise the applicant_date label, "
        // : " and the time as dd/MM/yyyy HH:mm follow the name.
        item.createdAt.takeIf { it > 0L }?.let{ timestamp ->
            tvDetail = StringUtils.toBuilder(tvDetail)
                .append(ValdevelApp.getApplicationInstance().getString(AppStringRes.applicant_date))
                .append(" : ")
                .append(DateUtils.formatMillis(item.createdAt, "dd/MM/yyyy HH:mm"))
                .toString()
        }
        holder.tvDetail.setText(tvDetail)

        // A new listener is built on every bind and replaces the one from the row's previous item,
        // so a recycled row reports the record it now shows.
        holder.root.setOnClickListener(OpWpItemClickListener(holder.root, this@OpWpAdapter, position, item))
    }

    class OpWpViewHolder(binding: OpWpItemBinding): RecyclerView.ViewHolder(binding.root){
        val root = binding.root
        val rlTax = binding.rlTax
        val ivTax = binding.ivTax

        val tvNopd = binding.tvNopd
        val tvNpwpd = binding.tvNpwpd
        val tvBusinessType = binding.tvBusinessType
        val tvOpName = binding.tvOpName
        val tvDetail = binding.tvDetail
        val tvStatus = binding.tvStatus
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpWpViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself; the parent is
        // passed so the item layout's params resolve.
        val binding = OpWpItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OpWpViewHolder(binding)
    }

}
