package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One attachment of a ticket, a comment or a file element. A file element keeps it as Gson JSON
 * in its rawValue, under the AttachmentDao names (readers test for "FilePath":null), so JSON of
 * either class reads into this one. sendStatus 1 marks a file that is on the server; 0 a local
 * one still to upload. The image settings stay 0 unless the element's additional config sets a
 * positive value.
 */
@Keep
data class AttachmentDomainDao(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("AttachmentId") var attachmentId: Int = 0,
    @SerializedName("CategoryAttachmentId") var categoryAttachmentId: Int = 0,
    @SerializedName("TicketCommentId") var ticketCommentId: String? = null,
    @SerializedName("TicketCategoryId") var ticketCategoryId: Int = 0,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("NameJenisLampiran") var nameJenisLampiran: String? = null,
    @SerializedName("Description") var description: String? = null,
    @SerializedName("Status") var status: Int = 0,
    @SerializedName("VerificationStatus") var verificationStatus: Int = 0,
    @SerializedName("FileName") var fileName: String? = null,
    @SerializedName("FilePath") var filePath: String? = null,
    @SerializedName("TypeName") var typeName: String? = null,
    @SerializedName("CreatedBy") var createdBy: String? = null,
    @SerializedName("CreatedById") var createdById: Int = 0,
    @SerializedName("CreatedAt") var createdAt: Long = 0L,
    @SerializedName("UpdatedBy") var updatedBy: String? = null,
    @SerializedName("UpdatedAt") var updatedAt: Long = 0L,
    @SerializedName("Note") var note: String? = null,
    @SerializedName("TemplateFileName") var templateFileName: String? = null,
    @SerializedName("TemplateFilePath") var templateFilePath: String? = null,
    @SerializedName("TypeFiles") var typeFiles: String? = null,
    @SerializedName("ImageMaxSize") var imageMaxSize: Int = 0,
    @SerializedName("ImageOrientationType") var imageOrientationType: Int = 0,
    @SerializedName("ImageRatioType") var imageRatioType: Int = 0,
    @SerializedName("ImageCameraOnlyForMobile") var imageCameraOnlyForMobile: Int = 0,
    @SerializedName("SendStatus") var sendStatus: Int = 0
)
