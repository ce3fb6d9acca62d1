/*
 * Carries one comment on a ticket, with the author's details, attached files and a status that
 * defaults to 1; Gson reads the capitalized JSON keys into the lowercase properties named in
 * SerializedName.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Keep stops code shrinking from removing or renaming this class, which Gson fills by reflection.
 */
@Keep
data class CommentDao(
    var Id: Int? = 0,
    var TicketId: Int = 0,
    var Dinas: String? = null,
    var Jabatan: String? = null,
    @SerializedName("PegawaiId") var pegawaiId: Int = 0,
    @SerializedName("Type") var type: Int = 0,
    @SerializedName("Name") var name: String? = null,
    var Comment: String? = null,
    @SerializedName("CreatedAt") var createdAt: Long = 0L,
    var CreatedBy: String? = null,
    var files: ArrayList<AttachmentDao> = ArrayList(),
    var Status: Int = 1,
    var OpdKabupatenKotaId: Int = 0
)
