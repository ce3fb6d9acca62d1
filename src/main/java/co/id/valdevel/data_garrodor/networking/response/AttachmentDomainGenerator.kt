/*
 * Turns each attachment record into a new domain attachment object and appends it to the list
 * passed in, which the caller reads after generate returns. Identity, status, audit and note
 * fields are copied unchanged. The name, file path and template path are derived, and the optional
 * additionalConfig JSON fills the image limits.
 */
package co.id.valdevel.data_garrodor.networking.response

import co.id.valdevel.data_garrodor.data.AttachmentDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentAdditionalConfigDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import kotlinx.coroutines.ApiAccess

/**
 * Holds no state of its own, and generate never clears attachmentDomainDaos, so calling it twice
 * adds every record twice.
 */
internal class AttachmentDomainGenerator(
    private val attachmentDaos: List<AttachmentDao>,
    private val attachmentDomainDaos: ArrayList<AttachmentDomainDao>
) {

    fun generate() {
        attachmentDaos.forEach { dao ->
            val domain = AttachmentDomainDao().apply {
                id = dao.id
                attachmentId = dao.id
                categoryAttachmentId = dao.categoryAttachmentId
                ticketCategoryId = dao.ticketCategoryId
                // a dotted name is reduced to one of its "." separated parts
                name = if ("${dao.name}".contains(".")) {
                    "${dao.name}".split(".").first()
                } else {
                    dao.name
                }
                // nameJenisLampiran keeps the full, unsplit name, so "a.b.pdf" gives name "a" but
                // nameJenisLampiran "a.b.pdf".
                nameJenisLampiran = dao.name

                description = dao.description

                verificationStatus = dao.status

                fileName = dao.fileName
                // collapse doubled backslashes in the joined path
                filePath = (ApiAccess.ticketApiBase() + dao.filePath).replace("\\\\", "\\")
                // fileUrl is used only when filePath is empty and fileUrl is not, and then it
                // replaces the joined path whole, with no base prefix.
                if (android.text.TextUtils.isEmpty(dao.filePath) && !android.text.TextUtils.isEmpty(dao.fileUrl)) {
                    filePath = dao.fileUrl
                }

                typeName = dao.typeName

                createdBy = dao.createdBy
                createdAt = dao.createdAt
                updatedBy = dao.updatedBy
                updatedAt = dao.updatedAt
                note = dao.note

                templateFileName = dao.templateFileName
                // templateFilePath is set only for a non-empty source path, so an empty one leaves
                // the domain default untouched.
                if (!android.text.TextUtils.isEmpty(dao.templateFilePath)) {
                    templateFilePath = (ApiAccess.ticketApiBase() + dao.templateFilePath).replace("\\\\", "\\")
                }

                // Each image limit is copied only when present and above zero, so a maxSize of 0
                // or below keeps the default. A parse failure is printed and skipped, keeping any
                // fields set before it, and the record is still added.
                dao.additionalConfig?.let { additionalConfig ->
                    try {
                        ValdevelApp.gson.fromJson(additionalConfig, AttachmentAdditionalConfigDomainDao::class.java)?.let { config ->
                            typeFiles = ValdevelApp.gson.toJson(config.typeFile)
                            config.maxSize?.let { maxSize ->
                                if (maxSize > 0) {
                                    imageMaxSize = maxSize
                                }
                            }
                            config.orientation?.let { orientation ->
                                if (orientation > 0) {
                                    imageOrientationType = orientation
                                }
                            }
                            config.rasio?.let { ratio ->
                                if (ratio > 0) {
                                    imageRatioType = ratio
                                }
                            }
                            config.cameraOnlyForMobile?.let { cameraOnlyForMobile ->
                                if (cameraOnlyForMobile > 0) {
                                    imageCameraOnlyForMobile = cameraOnlyForMobile
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            attachmentDomainDaos.add(domain)
        }
    }
}
