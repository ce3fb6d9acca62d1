/*
 * Shows a read-only list of attachments, one row for each entry of the list passed in. Each bind
 * fills a name and a type label from the attachment's type name, file name or path. Image files
 * load into the thumbnail with the stored user token as authorization, and other files get a grey
 * tile. Verification status 1 or 2 adds a red or yellow overlay with a label. Row clicks go
 * through AttachmentClickListener, which calls back into this adapter's public listener.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.files.FileUtils
import app.prefs.PreferenceHelper
import app.res.ids.ColorRes
import app.res.ids.DrawableIds
import app.res.ids.LayoutIds
import app.res.ids.ResourceIds
import app.res.ids.StringRes
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import svg.load
import java.util.Locale

/**
 * Row count and row contents are read straight from attachments by bind position.
 */
class AttachmentAdapter(
    val listener: AttachmentListener,
    private val attachments: List<AttachmentDomainDao>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is set from the parent in onCreateViewHolder. RecyclerView creates a holder before
     * binding it, so onBindViewHolder can rely on this. It keeps the context of the most recent
     * parent.
     */
    lateinit var context: Context

    interface AttachmentListener {
        fun onAttachmentClick(attachment: AttachmentDomainDao?)
    }

    /**
     * Child views are looked up once, when the holder is built. The !! makes a layout that lacks
     * any of these ids fail here rather than at bind time.
     */
    class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root = view as LinearLayout
        val typeView = itemView.findViewById<TextView>(ResourceIds.tv_type)!!
        val fileNameView = itemView.findViewById<TextView>(ResourceIds.tv_file_name)!!
        val imageView = itemView.findViewById<AppCompatImageView>(ResourceIds.iv_image)!!
        val statusLayout = itemView.findViewById<RelativeLayout>(ResourceIds.rl_status)!!
        val statusView = itemView.findViewById<TextView>(ResourceIds.tv_status)!!
    }

    override fun getItemCount(): Int {
        return attachments.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_attach_image, parent, false)

        context = parent.context

        return AttachmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates AttachmentViewHolder.
        holder as AttachmentViewHolder

        val attachment = attachments[position]
        val type = attachment.typeName
        val path = attachment.filePath

        // Holders are reused, so both labels are cleared first. Otherwise a row whose branch below
        // sets nothing would keep the previous row's text.
        holder.fileNameView.text = null
        holder.typeView.text = null

        // A non-empty type name wins. It is shown, lowercased, in the name view, and the type
        // label stays empty. Otherwise the name is derived from fileName.
        if (!TextUtils.isEmpty(type)) {
            holder.fileNameView.text = type!!.lowercase(Locale.getDefault())
        }
        else {
            if (!TextUtils.isEmpty(attachment.fileName)) {
                val fileName = "" + attachment.fileName
                if (fileName.contains(".")) {
                    // Example: report.final.pdf splits into report, final and pdf. The name view
                    // shows report and, since this is not an image name, the type view shows pdf.
                    // Middle segments are dropped.
                    val list = fileName.split(".").toTypedArray()

                    holder.fileNameView.text = "" + list[0]
                    if (!FileUtils.isImageUrl(fileName))
                        holder.typeView.text = "" + list.last()
                }
                else {
                    holder.fileNameView.text = "" + fileName
                }
            }
        }

        // The image check here uses the path, not the file name handled above.
        if (FileUtils.isImageUrl(attachment.filePath)) {
            // A stored token is sent after the scheme prefix. With no token, load receives an
            // empty string.
            val token = PreferenceHelper.getString("USER_TOKEN")
            val authorization =
                if (!token.isNullOrEmpty()) "CTL-BEARER ${token}" else ""

            context.load(
                path = attachment.filePath,
                isUrl = true,
                imageView = holder.imageView,
                placeHolder = DrawableIds.ic_app,
                errorPlaceholder = DrawableIds.ic_app,
                authorization = authorization
            )
        }
        else {
            // Clears any image a reused holder still shows before the grey tile is painted.
            holder.imageView.setImageResource(0)
            holder.imageView.setBackgroundColor(ContextCompat.getColor(context, ColorRes.grey_3))
            // This runs only when the name logic left the type label empty, for example with a
            // type name, an image file name or a name without a dot.
            if (TextUtils.isEmpty(holder.typeView.text)) {
                var typeName: String = context.getString(StringRes.file)
                // The last dot segment of the path is used only when it is shorter than five
                // characters. For /docs/plan.docx that gives docx. For /v1.2/readme the last
                // segment is 2/readme, eight characters, so the default file string stays. A null
                // path becomes the text null, which has no dot.
                if (("" + path).contains(".")) {
                    val fileName = ("" + path).split(".").toTypedArray().last()
                    if (fileName.length < 5)
                        typeName = fileName
                }
                holder.typeView.text = typeName
            }
        }

        // Both overlay views are hidden first so a recycled row does not keep an earlier status.
        // Any status other than 1 or 2 leaves them hidden.
        holder.statusLayout.visibility = View.GONE
        holder.statusView.visibility = View.GONE
        if (attachment.verificationStatus == 1) {
            holder.statusLayout.visibility = View.VISIBLE
            holder.statusLayout.setBackgroundColor(
                ContextCompat.getColor(context, ColorRes.red_transparent)
            )
            holder.statusView.visibility = View.VISIBLE
            holder.statusView.text = context.getString(StringRes.reject)
            holder.statusView.setBackgroundResource(DrawableIds.shape_rounded_48_red_1)
        }
        else if (attachment.verificationStatus == 2) {
            holder.statusLayout.visibility = View.VISIBLE
            holder.statusLayout.setBackgroundColor(
                ContextCompat.getColor(context, ColorRes.yellow_transparent)
            )
            holder.statusView.visibility = View.VISIBLE
            holder.statusView.text = context.getString(StringRes.revision)
            holder.statusView.setBackgroundResource(DrawableIds.shape_rounded_48_yellow_1)
        }

        // A new listener is made on each bind so that it carries this row's attachment.
        holder.root.setOnClickListener(
            AttachmentClickListener(holder.root, this, attachment)
        )
    }

}
