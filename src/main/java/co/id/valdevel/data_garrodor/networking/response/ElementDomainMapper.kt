/*
 * Turns raw form elements into domain elements and appends one ElementDomainDao per source
 * element, in source order, to the caller's output list. For each element, map copies the scalar
 * fields, keeps the options with status 1, copies the authorization entries and builds attachment
 * settings from additionalConfig. For group types 11 to 15 it expands each answered row into its
 * own FormBuilderDomainDao, using the template returned by
 * FormBuilderAttachmentResponse.mapGroupElement. The output list and the order flag belong to the
 * caller and are only appended to or set to true, so reusing them across calls accumulates
 * results. Errors inside the guarded default-value and attachment blocks are printed, and the
 * element is still emitted.
 */
package co.id.valdevel.data_garrodor.networking.response

import android.text.TextUtils
import com.google.gson.reflect.TypeToken as RequestHolder
import app.prefs.PreferenceHelper
import formutil.FormFieldUtils
import constants.Consts
import com.valdevel.core.ValdevelApp
import com.valdevel.data_form_builder.data.ElementDao
import com.valdevel.data_form_builder.data.ElementResultDao
import com.valdevel.domain_form_builder.data.AttachmentAdditionalConfigDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementAuthorizationDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

/**
 * Iterates raw [ElementDao]s and populates [ElementDomainDao] list.
 *
 *  - [sourceElements] — list to iterate
 *  - [orderFlag]      — set to true when any element has order > 0
 *  - [domainElements] — output list appended for each element
 */
internal class ElementDomainMapper(
    private val sourceElements: ArrayList<ElementDao>,
    private val orderFlag: Ref.BooleanRef,
    private val domainElements: ArrayList<ElementDomainDao>
) {

    /**
     * Runs one pass over sourceElements and returns nothing; results land in domainElements and
     * orderFlag. An uncaught exception, such as a forced non-null in the group branch, ends the
     * pass and leaves only the elements mapped so far in domainElements.
     */
    fun map() {
        for (elementDao in sourceElements) {
            val elementDomainDao = ElementDomainDao().also {
                it.elementId = elementDao.elementId
                it.name = elementDao.name
                it.label = elementDao.label
                it.labelDescription = elementDao.labelDescription
                // orderNumber feeds orderId, while order feeds sortOrder and the flag; the two
                // source fields are kept apart.
                it.orderId = elementDao.orderNumber
                val orderId = elementDao.order
                // The flag is only ever raised. One element with order 3 among elements with order
                // 0 sets it for the whole list, and a later element with order 0 does not lower
                // it.
                if (orderId > 0) orderFlag.element = true
                it.sortOrder = orderId
                it.placeHolder = elementDao.placeHolder
                it.description = elementDao.description
                val rawDefaultValue = elementDao.defaultValue
                // The stored default is reformatted by FormFieldUtils by type and subType. The
                // group step below still parses the raw elementDao.defaultValue, not this
                // formatted copy.
                it.defaultValue = FormFieldUtils.formatDefaultValue(elementDao.type, elementDao.subType, rawDefaultValue)
                it.minimumLength = elementDao.minimumLength
                it.maximumLength = elementDao.maximumLength
                it.minimumValue = elementDao.minimumValue
                it.maximumValue = elementDao.maximumValue
            }

            val optionDomain = arrayListOf<OptionDomainDao>()

            runBlocking {
                for (optionDao in elementDao.options) {
                    // Only options with status 1 survive, in their original order: statuses 1, 0,
                    // 1 keep the first and third options. An element whose options all have other
                    // statuses gets an empty list, not null.
                    if (optionDao.status == 1) {
                        val dao = OptionDomainDao().also {
                            it.optionId = optionDao.optionId
                            it.value = optionDao.value
                            it.text = optionDao.text
                            it.orderNumber = optionDao.orderNumber
                            it.status = optionDao.status
                            it.indeksTerintegrasi = optionDao.indeksTerintegrasi
                            it.nilai = optionDao.nilai
                        }
                        optionDomain.add(dao)
                    }
                }
            }
            elementDomainDao.options = optionDomain

            val saEDD = arrayListOf<ElementAuthorizationDomainDao>()
            val list: ArrayList<ElementAuthorizationDomainDao> = ArrayList()
            // Each authorization entry becomes a new ElementAuthorizationDomainDao built from its
            // referenceId and referenceType; an empty source gives an empty list.
            for (element in elementDao.elementAuthorization) {
                list.add(ElementAuthorizationDomainDao(element.referenceId, element.referenceType))
            }
            saEDD.addAll(list)
            elementDomainDao.elementAuthorization = saEDD
            elementDomainDao.subType = elementDao.subType
            elementDomainDao.presence = elementDao.presence
            elementDomainDao.status = elementDao.status
            elementDomainDao.type = elementDao.type
            elementDomainDao.indeksKumulatifOperatorType = elementDao.indeksKumulatifOperatorType
            elementDomainDao.indeksKumulatif = elementDao.indeksKumulatif
            elementDomainDao.indeks = elementDao.indeks
            elementDomainDao.bobot = elementDao.bobot

            // The template may be null. In that case the group branch below builds no rows and
            // leaves groupBuilderResult unassigned.
            val formBuilderDomainDao = FormBuilderAttachmentResponse.mapGroupElement(elementDao)
            elementDomainDao.groupBuilder = formBuilderDomainDao

            // The result is held in a mutable reference so the default-value step can substitute a
            // built result without changing elementDao. Every later check reads this reference,
            // not elementDao.elementResult.
            val elementResult = Ref.ObjectRef<ElementResultDao?>().apply {
                element = elementDao.elementResult
            }

            // a group element without a result takes its rows from the JSON default value
            if (elementDao.elementResult == null) {
                // Only type 11 with a non-empty raw default qualifies. The JSON must be an array
                // of arrays of elements: [[a, b], [c]] yields two rows, the first holding
                // groupElements a and b and the second c. Each row becomes an ElementDao carrying
                // only its groupElements, and the rows become the valueGroup of a new
                // ElementResultDao.
                if (elementDao.type == 11 && !TextUtils.isEmpty(elementDao.defaultValue)) {
                    try {
                        val elementGroup = arrayListOf<ElementDao>()
                        // The TypeToken, imported as RequestHolder, gives Gson the nested generic
                        // list type, which a plain class literal cannot express.
                        val colGrupElements = object : RequestHolder<ArrayList<ArrayList<ElementDao>>>() {}.type
                        val tmpValueGroup = ValdevelApp.gson.fromJson<ArrayList<ArrayList<ElementDao>>>(elementDao.defaultValue, colGrupElements)
                        runBlocking {
                            for (tmp in tmpValueGroup) {
                                val elementsDao = ElementDao(groupElements = tmp)
                                elementGroup.add(elementsDao)
                            }
                        }
                        val elementResultDao = ElementResultDao()
                        elementResultDao.valueGroup = elementGroup
                        elementResult.element = elementResultDao

                    } catch (e: Exception) {
                        // If the JSON fails to parse, or yields no list to iterate, the trace is
                        // printed and the reference stays null, so the element is emitted without
                        // group results.
                        e.printStackTrace()
                    }
                }
            }

            try {
                // A fresh attachment is built for every element and named after its label. Any
                // exception before it is stored, including one from the config parsing below,
                // skips the assignment, and the element carries no attachment.
                val attachmentDomainDao = AttachmentDomainDao()
                attachmentDomainDao.fileName = elementDao.label

                // The built result exists only for type 11, so for type 16 this is the element's
                // own result. Without a result or a value, the path stays unset.
                if (elementDao.type == 16) {
                    try {
                        val elementResultDao = elementResult.element
                        if (elementResultDao != null) {
                            val fileAttachment = elementResultDao.value
                            if (fileAttachment != null) {
                                FormBuilderAttachmentResponse.resolveAttachmentPath(elementResultDao.id, attachmentDomainDao, fileAttachment)
                            }
                        }
                    } catch (e: Exception) {
                        // A failure while resolving the path is printed and does not stop the
                        // config step that follows.
                        e.printStackTrace()
                    }
                }

                if (elementDao.additionalConfig != null) {
                    // additionalConfig is a JSON string parsed into
                    // AttachmentAdditionalConfigDomainDao; typeFile is then written back out as
                    // JSON text into typeFiles.
                    val configDao = ValdevelApp.gson.fromJson(elementDao.additionalConfig, AttachmentAdditionalConfigDomainDao::class.java)

                    if (configDao != null) {
                        val typeFile = configDao.typeFile
                        val typeFileString = ValdevelApp.gson.toJson(typeFile)
                        attachmentDomainDao.typeFiles = typeFileString

                        // Each of the four numeric settings is copied only when its integer value
                        // is positive. A maxSize of 5 sets imageMaxSize to 5, while 0, a negative
                        // value or an absent key leaves imageMaxSize as the new
                        // AttachmentDomainDao had it. The same rule holds for orientation, rasio
                        // and cameraOnlyForMobile.
                        var maxSize = configDao.maxSize
                        if (maxSize != null) {
                            if (maxSize.toInt() > 0) {
                                maxSize = configDao.maxSize
                                attachmentDomainDao.imageMaxSize = maxSize!!.toInt()
                            }
                        }

                        var orientation = configDao.orientation
                        if (orientation != null) {
                            if (orientation.toInt() > 0) {
                                orientation = configDao.orientation
                                attachmentDomainDao.imageOrientationType = orientation!!.toInt()
                            }
                        }

                        var rasio = configDao.rasio
                        if (rasio != null) {
                            if (rasio.toInt() > 0) {
                                rasio = configDao.rasio
                                attachmentDomainDao.imageRatioType = rasio!!.toInt()
                            }
                        }

                        var cameraOnly = configDao.cameraOnlyForMobile
                        if (cameraOnly != null) {
                            if (cameraOnly.toInt() > 0) {
                                cameraOnly = configDao.cameraOnlyForMobile
                                attachmentDomainDao.imageCameraOnlyForMobile = cameraOnly!!.toInt()
                            }
                        }
                    }
                }

                // TextUtils.isEmpty treats null and an empty label alike, so an unlabeled element
                // gets no attachment even when a path or config was resolved.
                if (!TextUtils.isEmpty(attachmentDomainDao.fileName)) {
                    elementDomainDao.attachmentDomainDao = attachmentDomainDao
                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // With no result, own or built, only the direct field copies apply. Group types 11 to
            // 15 expand rows, and any other type maps its single result.
            if (elementResult.element != null) {

                if (elementDao.type == 11 || elementDao.type == 12 || elementDao.type == 13 || elementDao.type == 14 || elementDao.type == 15) {
                    if (formBuilderDomainDao != null) {
                        val grupsElement = arrayListOf<FormBuilderDomainDao>()

                        // valueGroup must be non-null here, or the forced access throws out of
                        // map. Each row yields at most one FormBuilderDomainDao, in row order.
                        for (e in elementResult.element?.valueGroup!!) {
                            val elementDomainDaos = arrayListOf<ElementDomainDao>()
                            val officerElementDomainDaos = arrayListOf<ElementDomainDao>()
                            // Shared by the element and officer loops of this row, so the row's
                            // result text accumulates across both lists, with regular entries
                            // first.
                            val resultText = Ref.ObjectRef<String?>()

                            for (formElement in formBuilderDomainDao.elements) {
                                // The row's answer for a template element is the last entry with
                                // the same elementId, so with two entries for id 7 the second one
                                // wins. With no match, or null groupElements, the template's own
                                // result is used.
                                val fElementResult = e.groupElements?.lastOrNull { gElement -> gElement.elementId == formElement.elementId }

                                val fElementResultDao = if (fElementResult == null) formElement.elementResult
                                                    else FormBuilderAttachmentResponse.mapElementResult(fElementResult, formElement)


                                //attachment
                                val fileAttachmentGroup = AttachmentDomainDao().also {
                                    // Fields are copied only when the template has an attachment;
                                    // otherwise the copy stays blank. Each row gets its own
                                    // object, so the path resolved below is written to the copy
                                    // and not to the template's attachment shared by every row.
                                    val source = formElement.attachmentDomainDao
                                    if (source != null) {
                                        it.id = source.id
                                        it.attachmentId = source.attachmentId
                                        it.categoryAttachmentId = source.categoryAttachmentId
                                        it.ticketCommentId = source.ticketCommentId
                                        it.ticketCategoryId = source.ticketCategoryId
                                        it.name = source.name
                                        it.nameJenisLampiran = source.nameJenisLampiran
                                        it.description = source.description
                                        it.status = source.status
                                        it.fileName = source.fileName
                                        it.filePath = source.filePath
                                        it.typeName = source.typeName
                                        it.createdBy = source.createdBy
                                        it.createdById = source.createdById
                                        it.createdAt = source.createdAt
                                        it.updatedBy = source.updatedBy
                                        it.updatedAt = source.updatedAt
                                        it.templateFilePath = source.templateFilePath
                                        it.templateFileName = source.templateFileName
                                        it.typeFiles = source.typeFiles
                                        it.imageMaxSize = source.imageMaxSize
                                        it.imageOrientationType = source.imageOrientationType
                                        it.imageRatioType = source.imageRatioType
                                        it.imageCameraOnlyForMobile = source.imageCameraOnlyForMobile
                                        it.note = source.note
                                        it.verificationStatus = source.verificationStatus
                                        it.sendStatus = source.sendStatus
                                    }
                                }

                                // A type 16 entry needs a result from the row or the template, or
                                // the forced non-null throws. Concatenating with "" turns a null
                                // value into the text "null" before path resolution.
                                if (formElement.type == 16) {
                                    val fileAttachment = "" + fElementResultDao!!.value
                                    FormBuilderAttachmentResponse.resolveAttachmentPath(fElementResultDao.elementId, fileAttachmentGroup, fileAttachment)
                                }

                                // Positional arguments must follow ElementDomainDao's constructor
                                // order. Everything comes from the template except the row's
                                // result and the attachment copy, and orderId must be non-null or
                                // this throws.
                                val officeElementDomainDao = ElementDomainDao(
                                    formElement.elementId,
                                    formElement.name,
                                    formElement.label,
                                    formElement.orderId!!,
                                    formElement.sortOrder,
                                    formElement.placeHolder,
                                    formElement.description,
                                    formElement.defaultValue,
                                    formElement.minimumLength,
                                    formElement.maximumLength,
                                    formElement.minimumValue,
                                    formElement.maximumValue,
                                    formElement.options,
                                    formElement.elementAuthorization,
                                    formElement.subType,
                                    formElement.presence,
                                    formElement.status,
                                    formElement.type,
                                    fElementResultDao,
                                    formElement.groupBuilder,
                                    formElement.groupBuilderResult,
                                    formElement.indeksKumulatifOperatorType,
                                    formElement.indeksKumulatif,
                                    formElement.indeks,
                                    formElement.bobot,
                                    fileAttachmentGroup,
                                    formElement.labelDescription
                                )

                                if ((fElementResultDao != null) && (formElement.status == 1)) {
                                    // buildResultText receives the text built so far and returns
                                    // the extended text, so only entries with status 1 and a
                                    // result contribute to it.
                                    resultText.element = FormBuilderAttachmentResponse.buildResultText(formElement, fElementResultDao, resultText.element)
                                }

                                elementDomainDaos.add(officeElementDomainDao)
                            }

                            // Officer entries follow the same matching, copying and text rules,
                            // and their text is appended to the same resultText after the regular
                            // entries.
                            for (formElement in formBuilderDomainDao.officerElements) {
                                val fElementResult = e.groupElements?.lastOrNull { groupElement -> groupElement.elementId == formElement.elementId }

                                val fElementResultDao = if (fElementResult == null) formElement.elementResult
                                                    else FormBuilderAttachmentResponse.mapElementResult(fElementResult, formElement)


                                val fileAttachmentGroup = AttachmentDomainDao().also {
                                    val source = formElement.attachmentDomainDao
                                    if (source != null) {
                                        it.id = source.id
                                        it.attachmentId = source.attachmentId
                                        it.categoryAttachmentId = source.categoryAttachmentId
                                        it.ticketCommentId = source.ticketCommentId
                                        it.ticketCategoryId = source.ticketCategoryId
                                        it.name = source.name
                                        it.nameJenisLampiran = source.nameJenisLampiran
                                        it.description = source.description
                                        it.status = source.status
                                        it.fileName = source.fileName
                                        it.filePath = source.filePath
                                        it.typeName = source.typeName
                                        it.createdBy = source.createdBy
                                        it.createdById = source.createdById
                                        it.createdAt = source.createdAt
                                        it.updatedBy = source.updatedBy
                                        it.updatedAt = source.updatedAt
                                        it.templateFilePath = source.templateFilePath
                                        it.templateFileName = source.templateFileName
                                        it.typeFiles = source.typeFiles
                                        it.imageMaxSize = source.imageMaxSize
                                        it.imageOrientationType = source.imageOrientationType
                                        it.imageRatioType = source.imageRatioType
                                        it.imageCameraOnlyForMobile = source.imageCameraOnlyForMobile
                                        it.note = source.note
                                        it.verificationStatus = source.verificationStatus
                                        it.sendStatus = source.sendStatus
                                    }
                                }

                                if (formElement.type == 16) {
                                    val fileAttachment = "" + fElementResultDao!!.value
                                    FormBuilderAttachmentResponse.resolveAttachmentPath(fElementResultDao.elementId, fileAttachmentGroup, fileAttachment)
                                }

                                val officeElementDomainDao = ElementDomainDao(
                                    formElement.elementId,
                                    formElement.name,
                                    formElement.label,
                                    formElement.orderId!!,
                                    formElement.sortOrder,
                                    formElement.placeHolder,
                                    formElement.description,
                                    formElement.defaultValue,
                                    formElement.minimumLength,
                                    formElement.maximumLength,
                                    formElement.minimumValue,
                                    formElement.maximumValue,
                                    formElement.options,
                                    formElement.elementAuthorization,
                                    formElement.subType,
                                    formElement.presence,
                                    formElement.status,
                                    formElement.type,
                                    fElementResultDao,
                                    formElement.groupBuilder,
                                    formElement.groupBuilderResult,
                                    formElement.indeksKumulatifOperatorType,
                                    formElement.indeksKumulatif,
                                    formElement.indeks,
                                    formElement.bobot,
                                    fileAttachmentGroup,
                                    formElement.labelDescription
                                )

                                if ((fElementResultDao != null) && (formElement.status == 1)) {
                                    resultText.element = FormBuilderAttachmentResponse.buildResultText(formElement, fElementResultDao, resultText.element)
                                }

                                // Officer entries go to their own list, so each group keeps
                                // regular and officer elements apart.
                                officerElementDomainDaos.add(officeElementDomainDao)
                            }

                            // The loops walk the template, not the row, so a row produces a group
                            // only when the template has at least one element or officer element.
                            // Row answers whose elementId matches no template element are ignored.
                            if (elementDomainDaos.size > 0 || officerElementDomainDaos.size > 0) {
                                // This local shadows the template of the same name within the
                                // block. Each group reuses the parent element's id as formId, its
                                // label as name and title, and its status.
                                val formBuilderDomainDao = FormBuilderDomainDao().also {
                                    it.formId = elementDao.elementId
                                    it.formResultId = 0
                                    it.name = elementDao.label
                                    it.title = elementDao.label
                                    it.status = elementDao.status
                                    it.elements = elementDomainDaos
                                    it.officerElements = officerElementDomainDaos

                                    // the description is the collected result text without the group label
                                    var description = resultText.element
                                    // For example, label "Site" and text "Site\nSize: 10" give
                                    // "Size: 10" after the first replace; the second replace then
                                    // removes every remaining occurrence of the label anywhere in
                                    // the text. A label equal to Consts.ARG_ATTACHMENT always
                                    // yields a null description, and an empty text is kept as it
                                    // is.
                                    val title = elementDao.label
                                    if (title != null) {
                                        if (title == Consts.ARG_ATTACHMENT) {
                                            description = null
                                        } else if (!TextUtils.isEmpty(resultText.element)) {
                                            description = resultText.element!!.replace(title + "\n", "", false)
                                            description = description.replace(title, "", false)
                                        }
                                    }
                                    it.description = description

                                    // attachments whose path is not on the API host still have to be sent
                                    var countFailed = 0
                                    if (elementDomainDaos.size > 0) {
                                        // Only type 16 entries whose attachmentId is above 0 are
                                        // checked, and those with a blank filePath are not
                                        // counted. Two such entries, one path containing the base
                                        // URL and one lacking it, give countFailed 1 and so
                                        // sendStatus 0.
                                        val countAttachment = elementDomainDaos.filter { gDomainDao -> ((gDomainDao.attachmentDomainDao != null) && (gDomainDao.type == 16)) }
                                            .filter { gDomainDao -> (gDomainDao.attachmentDomainDao!!.attachmentId > 0) }
                                        for (formElement in countAttachment) {
                                            if ((formElement.type == 16) && (formElement.attachmentDomainDao != null)) {
                                                val fileAttachment = formElement.attachmentDomainDao?.filePath
                                                if (!TextUtils.isEmpty(fileAttachment)) {

                                                    // The base URL comes from the preference
                                                    // "URL_TARGET_FENDADOR_API" and is read again for
                                                    // every checked attachment; only when it is empty is
                                                    // the built-in address used.
                                                    var urlTargetFendadorApi = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
                                                    if (TextUtils.isEmpty(urlTargetFendadorApi)) {
                                                        // the build flavor is fixed to "prod"
                                                        urlTargetFendadorApi = if ("prod" == "dev") {
                                                            "https://testapi.portal.example/"
                                                        } else if ("prod" == "demo") {
                                                            "https://demo.api.portal.example/"
                                                        } else {
                                                            "https://api.portal.example/"
                                                        }
                                                    }

                                                    // This is a plain, case-sensitive substring test, so
                                                    // the base may appear anywhere in the path.
                                                    if (!fileAttachment!!.contains(urlTargetFendadorApi!!)) {
                                                        countFailed++
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Officer attachments are checked by the same rules and add to
                                    // the same countFailed, so one unmatched path in either list
                                    // marks the whole group.
                                    if (officerElementDomainDaos.size > 0) {
                                        val fileAttachmentGroups = officerElementDomainDaos.filter { gOfficerElementDomainDao -> ((gOfficerElementDomainDao.attachmentDomainDao != null) && (gOfficerElementDomainDao.type == 16)) }
                                        val countAttachment = fileAttachmentGroups.filter { gOfficerElementDomainDao -> (gOfficerElementDomainDao.attachmentDomainDao!!.attachmentId > 0) }
                                        for (formElement in countAttachment) {
                                            if (((formElement.type == 16) && (formElement.attachmentDomainDao != null) &&
                                                        (!TextUtils.isEmpty(formElement.attachmentDomainDao?.filePath)))) {
                                                val fileAttachment = formElement.attachmentDomainDao?.filePath

                                                var urlTargetFendadorApi = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
                                                if (TextUtils.isEmpty(urlTargetFendadorApi)) {
                                                    // the build flavor is fixed to "prod"
                                                    urlTargetFendadorApi = if ("prod" == "dev") {
                                                        "https://testapi.portal.example/"
                                                    } else if ("prod" == "demo") {
                                                        "https://demo.api.portal.example/"
                                                    } else {
                                                        "https://api.portal.example/"
                                                    }
                                                }

                                                if (!fileAttachment!!.contains(urlTargetFendadorApi!!)) {
                                                    countFailed++
                                                }
                                            }
                                        }
                                    }

                                    // sendStatus is 1 only when every checked attachment path
                                    // contains the base URL, which includes the case where nothing
                                    // was checked.
                                    it.sendStatus = if (countFailed > 0) 0 else 1
                                }

                                grupsElement.add(formBuilderDomainDao)
                            }
                        }

                        // a single group whose results are all empty is dropped
                        if (grupsElement.size == 1) {
                            val groupFromBuilder = grupsElement[0]
                            // An entry counts as empty only when it has a result and both rawValue
                            // and value become "" as strings. A null value becomes "null" and so
                            // is not empty, and entries without a result are not counted, so a
                            // single such entry keeps the group.
                            val countElementIsNotNullElementResult = groupFromBuilder.elements.filter { gDomainDao -> gDomainDao.elementResult != null }
                            var countElementIsNull = 0
                            if (countElementIsNotNullElementResult.isNotEmpty()) {
                                countElementIsNull = countElementIsNotNullElementResult.count { gDomainDao ->
                                    ("" + gDomainDao.elementResult!!.rawValue) == "" && (("" + gDomainDao.elementResult!!.value) == "")
                                }
                            }

                            val countOfficerElementIsNotNullElementResult = groupFromBuilder.officerElements.filter { gDomainDao -> gDomainDao.elementResult != null }
                            var countOfficerElementIsNull = 0
                            if (countOfficerElementIsNotNullElementResult.isNotEmpty()) {
                                countOfficerElementIsNull = countOfficerElementIsNotNullElementResult.count { gDomainDao ->
                                    ("" + gDomainDao.elementResult!!.rawValue) == "" && (("" + gDomainDao.elementResult!!.value) == "")
                                }
                            }

                            // For example, three elements whose results all have empty rawValue
                            // and value, plus no officer elements, give 3 == 3 and 0 == 0, so the
                            // list is cleared. With two or more groups nothing is dropped.
                            if (countElementIsNull == groupFromBuilder.elements.size && countOfficerElementIsNull == groupFromBuilder.officerElements.size) {
                                grupsElement.clear()
                            }
                        }

                        // Stored even when empty, so an element whose only group was dropped ends
                        // with an empty groupBuilderResult.
                        elementDomainDao.groupBuilderResult = grupsElement
                    }
                } else {
                    // Non-group types map their own result without a template. The built result
                    // never reaches this branch, since it exists only for type 11.
                    elementDomainDao.elementResult = FormBuilderAttachmentResponse.mapElementResult(elementDao, null)
                }
            }

            // Added after every step, whatever the guarded blocks did, so domainElements lines up
            // one to one with sourceElements whenever map completes.
            domainElements.add(elementDomainDao)
        }
    }
}
