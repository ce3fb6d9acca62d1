package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * Each instance starts with its own empty attachment list, and alurLayanan defaults to the string
 * "1".
 */
@Keep
data class FormBuilderAttachmentDomainDao(
    @SerializedName("TicketFileAttachment") var ticketFileAttachment: ArrayList<AttachmentDomainDao> = ArrayList(),
    @SerializedName("FormBuilder") var formBuilder: FormBuilderDomainDao? = null,
    @SerializedName("TipeDisposisi") var tipeDisposisi: Int = 0,
    @SerializedName("IsAutoApprove") var isAutoApprove: Int = 0,
    @SerializedName("AlurLayanan") var alurLayanan: String = "1"
)
