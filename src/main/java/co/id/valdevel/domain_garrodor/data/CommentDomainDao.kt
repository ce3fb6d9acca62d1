package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valdevel.domain_form_builder.data.AttachmentDomainDao

/**
 * Kept from shrinking. id is nullable but defaults to 0, and status defaults to 1, not 0.
 */
@Keep
data class CommentDomainDao(
    @SerializedName("Id") var id: Int? = 0,
    @SerializedName("TicketId") var ticketId: Int = 0,
    @SerializedName("PegawaiId") var pegawaiId: Int = 0,
    @SerializedName("Dinas") var dinas: String? = null,
    @SerializedName("Jabatan") var jabatan: String? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("Comment") var comment: String? = null,
    @SerializedName("CreatedAt") var createdAt: Long = 0L,
    var files: ArrayList<AttachmentDomainDao> = arrayListOf(),
    @SerializedName("Type") var type: Int = 0,
    @SerializedName("TypeName") var typeName: String? = null,
    @SerializedName("Initial") var initial: String? = null,
    var showDeleteAction: Boolean = false,
    @SerializedName("Status") var status: Int = 1
)
