/*
 * Maps each form element record to a new domain element and appends it to domainDaos, which the
 * caller supplies and reads afterwards. Plain fields are copied and options are filtered to active
 * ones. An attachment object is built from the label, the element result for type 16 and the
 * additionalConfig JSON. It is attached only when it ends up with a file name. Failures while
 * building it are printed, and the element is still added without it.
 */
package co.id.valdevel.data_garrodor.networking.response

import kotlinx.coroutines.runBlocking
import com.valdevel.core.ValdevelApp
import com.valdevel.data_form_builder.data.ElementAuthorizationDao
import com.valdevel.data_form_builder.data.ElementDao
import com.valdevel.domain_form_builder.data.AttachmentAdditionalConfigDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementAuthorizationDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import formutil.FormFieldUtils

/**
 * map only appends, so running it again on the same lists duplicates every element.
 */
internal class ElementDaoToDomainMapper(
    private val elementDaos: ArrayList<ElementDao>,
    private val authorizationDaos: ArrayList<ElementAuthorizationDao>,
    private val domainDaos: ArrayList<ElementDomainDao>
) {

    fun map() {
        elementDaos.forEach { dao ->
            val domain = ElementDomainDao()
            domain.apply {
                elementId = dao.elementId
                name = dao.name
                label = dao.label
                labelDescription = dao.labelDescription
                orderId = dao.orderNumber
                sortOrder = dao.order
                placeHolder = dao.placeHolder
                description = dao.description

                // The default value is not copied raw: it is passed with type and subType to
                // FormFieldUtils.formatDefaultValue, and that result is stored.
                defaultValue = FormFieldUtils.formatDefaultValue(dao.type, dao.subType, dao.defaultValue)

                minimumLength = dao.minimumLength
                maximumLength = dao.maximumLength
                minimumValue = dao.minimumValue
                maximumValue = dao.maximumValue

                options = ArrayList<OptionDomainDao>().also { options ->
                    // only active options (status 1) are copied
                    runBlocking {
                        // Options with any other status are dropped, so an element whose options
                        // are all inactive gets an empty list rather than null.
                        dao.options.forEach { option ->
                            if (option.status == 1) {
                                options.add(
                                    OptionDomainDao().apply {
                                        optionId = option.optionId
                                        value = option.value
                                        text = option.text
                                        orderNumber = option.orderNumber
                                        status = option.status
                                        indeksTerintegrasi = option.indeksTerintegrasi
                                        nilai = option.nilai
                                    }
                                )
                            }
                        }
                    }
                }

                // Every element receives the whole authorizationDaos list mapped to referenceId
                // and referenceType pairs, with no filtering by element.
                elementAuthorization = ArrayList<ElementAuthorizationDomainDao>().also { list ->
                    list.addAll(authorizationDaos.map { authorization ->
                        ElementAuthorizationDomainDao(authorization.referenceId, authorization.referenceType)
                    })
                }

                subType = dao.subType
                presence = dao.presence
                status = dao.status
                type = dao.type

                indeksKumulatifOperatorType = dao.indeksKumulatifOperatorType
                indeksKumulatif = dao.indeksKumulatif
                indeks = dao.indeks
                bobot = dao.bobot
            }
            try {
                val attachmentDomainDao = AttachmentDomainDao().also { attDao ->
                    attDao.fileName = dao.label
                    // Only type 16 has its stored result resolved into the attachment path, using
                    // the result id and value. A missing result or value leaves the path unset.
                    // Errors here are printed without stopping the config parsing below.
                    if (dao.type == 16) {
                        try {
                            dao.elementResult?.let { elementResult ->
                                elementResult.value?.let {
                                    FormBuilderAttachmentResponse.resolveAttachmentPath(
                                        elementResult.id,
                                        attDao,
                                        it
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // This parse has no try block of its own: bad JSON jumps to the outer catch,
                    // so the element gets no attachment even when its label is set. As above,
                    // limits are copied only when above zero.
                    dao.additionalConfig?.let { additionalConfig ->
                        ValdevelApp.gson.fromJson(
                            additionalConfig,
                            AttachmentAdditionalConfigDomainDao::class.java
                        )?.let { config ->
                            attDao.typeFiles =
                                ValdevelApp.gson.toJson(config.typeFile)
                            config.maxSize?.let { maxSize ->
                                if (maxSize > 0) {
                                    attDao.imageMaxSize = maxSize
                                }
                            }
                            config.orientation?.let { orientation ->
                                if (orientation > 0) {
                                    attDao.imageOrientationType = orientation
                                }
                            }
                            config.rasio?.let { ratio ->
                                if (ratio > 0) {
                                    attDao.imageRatioType = ratio
                                }
                            }
                            config.cameraOnlyForMobile?.let { cameraOnlyForMobile ->
                                if (cameraOnlyForMobile > 0) {
                                    attDao.imageCameraOnlyForMobile = cameraOnlyForMobile
                                }
                            }
                        }
                    }
                }
                if (!android.text.TextUtils.isEmpty(attachmentDomainDao.fileName)) {
                    domain.attachmentDomainDao = attachmentDomainDao
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The element is added whether or not the attachment step failed.
            domainDaos.add(domain)
        }
    }
}
