/*
 * Shows RequestWilayahKerjaPPATDomainDao requests in a RecyclerView, one PpatItemBinding row each.
 * onBindViewHolder writes the submission date, createdBy, nomorSuratPengangkatan and status,
 * leaving the status styling to VerifPPATFragment.bindStatus. It also attaches a
 * PpatItemClickListener that returns the request to the listener given to the constructor.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ticket.ui.PpatItemBinding
import app.files.DateUtils
import app.resources.AppStringRes
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.RequestWilayahKerjaPPATDomainDao
import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.VerifPPATFragment

class PpatAdapter(
    val listener: OnPpatClickListener,
    val items: List<RequestWilayahKerjaPPATDomainDao>
): RecyclerView.Adapter<PpatAdapter.PpatViewHolder>() {
    interface OnPpatClickListener{
        fun onPpatClick(dao: RequestWilayahKerjaPPATDomainDao)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PpatViewHolder, position: Int) {
        val item = items[position]
        val timestamp = item.tanggalPengajuan
        // Only a positive tanggalPengajuan is formatted as dd/MM/yyyy HH:mm; 0 or less shows the
        // applicant_date label followed by " : -". Both branches set the text, so a recycled row
        // never keeps an older date.
        if(timestamp > 0L){
            val dateFormat = DateUtils.formatMillis(timestamp, "dd/MM/yyyy HH:mm")
            holder.tvApplicantDate.setText("${ValdevelApp.getApplicationInstance().getString(AppStringRes.applicant_date)} : $dateFormat")
        }else{
            holder.tvApplicantDate.setText("${ValdevelApp.getApplicationInstance().getString(AppStringRes.applicant_date)} : -")
        }
        holder.tvApplicantName.setText(item.createdBy)
        holder.tvSk.setText(item.nomorSuratPengangkatan)

        VerifPPATFragment.bindStatus(holder.tvStatus, item.status)

        // Each bind replaces the row's listener, so a recycled row reports the request it
        // currently shows.
        holder.root.setOnClickListener(PpatItemClickListener(holder.root, this@PpatAdapter, position, item))
    }

    class PpatViewHolder(binding: PpatItemBinding): RecyclerView.ViewHolder(binding.root){
        val root = binding.root
        val tvApplicantName = binding.tvApplicantName
        val tvApplicantDate = binding.tvApplicantDate
        val tvSk = binding.tvSk
        val tvStatus = binding.tvStatus
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PpatViewHolder {
        val binding = PpatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PpatViewHolder(binding)
    }

}
