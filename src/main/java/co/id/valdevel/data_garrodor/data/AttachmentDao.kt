/*
 * Holds one attachment record exchanged as JSON through Gson, where @SerializedName maps
 * capitalized keys onto camel-case properties. AttachmentId and TicketCommentId have no
 * annotation, so Gson reads and writes them under their own property names.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AttachmentDao(
    @SerializedName("Id") var id: Int = 0,

    var AttachmentId: Int = 0,

    @SerializedName("CategoryAttachmentId") var categoryAttachmentId: Int = 0,

    var TicketCommentId: String? = null,

    @SerializedName("TicketCategoryId") var ticketCategoryId: Int = 0,

    @SerializedName("Name") var name: String? = null,

    @SerializedName("Description") var description: String? = null,

    @SerializedName("Status") var status: Int = 0,

    @SerializedName("FileName") var fileName: String? = null,

    @SerializedName("FilePath") var filePath: String? = null,

    @SerializedName("FileUrl") var fileUrl: String? = null,

    @SerializedName("TypeName") var typeName: String? = null,

    @SerializedName("CreatedBy") var createdBy: String? = null,

    @SerializedName("CreatedAt") var createdAt: Long = 0L,

    @SerializedName("TemplateFilePath") var templateFilePath: String? = null,

    @SerializedName("TemplateFileName") var templateFileName: String? = null,

    @SerializedName("UpdatedBy") var updatedBy: String? = null,

    @SerializedName("UpdatedAt") var updatedAt: Long = 0L,

    @SerializedName("Note") var note: String? = null,

    @SerializedName("AdditionalConfig") var additionalConfig: String? = null
)
