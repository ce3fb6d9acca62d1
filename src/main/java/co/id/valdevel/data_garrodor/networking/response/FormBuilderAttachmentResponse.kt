/*
 * Converts an API response holding a ticket category, a form definition and ticket file
 * attachments into a FormBuilderAttachmentDomainDao, and supplies companion helpers for form
 * elements and their answers. mapToDomainModel fills the disposition and approval settings, hands
 * the form to mapFormBuilder and builds one attachment entry per active file, turning relative
 * template paths into full URLs. mapElementResult turns one stored answer into its display form,
 * formatting dates, times and option choices and summing option scores, and calls
 * resolveAttachmentPath for file answers. buildResultText then appends one "question : answer"
 * line to a running summary. Base URLs come from saved preferences, with built-in defaults when
 * nothing is saved.
 */
package co.id.valdevel.data_garrodor.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import app.domain.sort.SortOrderComparator
import app.files.FileUtils
import app.form.FormFieldUtils
import koin.access.KoinAccess
import app.config2.DomainMapper
import app.prefs.PreferenceHelper
import app.res.R
import app.storage.ContantStorage
import co.id.valdevel.data_garrodor.data.FormBuilderAttachmentDao
import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_form_builder.data.ElementDao
import com.valdevel.data_form_builder.data.FormBuilderDao
import com.valdevel.data_form_builder.data.OptionDao
import com.valdevel.domain_form_builder.data.AttachmentAdditionalConfigDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref
import java.io.File
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Response wrapper whose inherited data payload is mapped to the domain model; the companion
 * functions keep no state and are called without an instance.
 */
@Keep
@Suppress("PropertyName")
class FormBuilderAttachmentResponse : BaseApiDao<FormBuilderAttachmentDao>(),
    DomainMapper<FormBuilderAttachmentDomainDao>, KoinAccess {

    /**
     * Returns an empty domain object with default fields when data is null; otherwise each section
     * below is filled only if its part of the payload is present.
     */
    override fun mapToDomainModel(): FormBuilderAttachmentDomainDao {
        val dao = FormBuilderAttachmentDomainDao()
        if (data != null) {
            // Both flags are set before the ticket category is read so they hold 0 even when the
            // category is missing.
            dao.tipeDisposisi = 0 // default tipe disposisi = 0
            dao.isAutoApprove = 0 // default IsAutoApprove = 0
            data?.TicketCategory?.also {

                // A TipeDisposisi of 0 is kept as 0; any other value is replaced by
                // opdKabupatenKotaId, so the domain field holds that id rather than the raw type,
                // e.g. TipeDisposisi 2 with opdKabupatenKotaId 15 gives 15.
                dao.tipeDisposisi = if (it.TipeDisposisi == 0) it.TipeDisposisi else it.opdKabupatenKotaId
                dao.isAutoApprove = it.IsAutoApprove
                dao.alurLayanan = it.AlurLayanan
            }

            data?.FormBuilder?.also {
                dao.formBuilder = mapFormBuilder(it)
            }

            // Files with status 0 are skipped; each remaining file becomes one
            // AttachmentDomainDao, in payload order.
            val list = ArrayList<AttachmentDomainDao>()
            runBlocking {
                data?.TicketFileAttachment?.filter { f -> f.status != 0 }?.forEach {
                    list.add(AttachmentDomainDao().apply {
                        // Both id and attachmentId take the file's id.
                        id = it.id
                        attachmentId = it.id
                        categoryAttachmentId = it.categoryAttachmentId
                        ticketCategoryId = it.ticketCategoryId


                        name = it.name
                        // Keeps only the text before the first dot, so "KTP.pdf" becomes "KTP" and
                        // "a.b.c" becomes "a"; nameJenisLampiran below keeps the full name.
                        if ("$name".contains(".")) {
                            name = "$name".split(".").first()
                        }

                        nameJenisLampiran = it.name
                        description = it.description
                        status = it.status
                        createdBy = it.createdBy
                        createdAt = it.createdAt
                        updatedBy = it.updatedBy
                        updatedAt = it.updatedAt
                        note = it.note
                        templateFileName = it.templateFileName
                        if (!TextUtils.isEmpty(it.templateFilePath)) {
                            // A saved base URL takes precedence; when the preference is null or
                            // empty a built-in default base URL is used.
                            val savedUrl = PreferenceHelper.getString("URL_TARGET_SMARTGOV_LITE")
                            val urlTarget = if (savedUrl.isNullOrEmpty()) {
                                when ("prod") { // build flavor
                                    "dev" -> "https://test-ticket-api.portal.example/"
                                    "demo" -> "https://demo-lite-api.portal.example/"
                                    else -> "https://ticket-api.portal.example/"
                                }
                            } else {
                                savedUrl
                            }
                            // The relative path is appended directly to the base URL, so the base
                            // needs its trailing slash; each pair of backslashes in the result is
                            // then collapsed to one.
                            templateFilePath = (urlTarget + it.templateFilePath).replace("\\\\", "\\", false)
                        }
                        // additionalConfig is a JSON string; a parse failure is only logged,
                        // leaving typeFiles and the image settings at their defaults while the
                        // rest of the entry is still added.
                        if (it.additionalConfig != null) {
                            try {
                                val gson = ValdevelApp.gson
                                // The parsed config's typeFile is serialised back to JSON to fill
                                // typeFiles.
                                gson.fromJson(
                                    it.additionalConfig,
                                    AttachmentAdditionalConfigDomainDao::class.java
                                )?.also { additionalConfig ->
                                    typeFiles = gson.toJson(additionalConfig.typeFile)
                                    // Each image setting is copied only when its toInt value is
                                    // positive, so 0, negative or missing values keep the domain
                                    // default; e.g. maxSize 2048 sets imageMaxSize to 2048, while
                                    // 0 leaves it unchanged.
                                    additionalConfig.maxSize?.also { max ->
                                        if (max.toInt() > 0) {
                                            imageMaxSize = max.toInt()
                                        }
                                    }
                                    additionalConfig.orientation?.also { ori ->
                                        if (ori.toInt() > 0) {
                                            imageOrientationType = ori.toInt()
                                        }
                                    }
                                    additionalConfig.rasio?.also { ras ->
                                        if (ras.toInt() > 0) {
                                            imageRatioType = ras.toInt()
                                        }
                                    }
                                    additionalConfig.cameraOnlyForMobile?.also { cam ->
                                        if (cam.toInt() > 0) {
                                            imageCameraOnlyForMobile = cam.toInt()
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            }
            // Assigned even when no file passed the filter, so the list is empty rather than null
            // whenever data exists.
            dao.ticketFileAttachment = list
        }
        return dao
    }

    companion object {

        /**
         * Builds the display result for one answered element. childForm, when given, supplies the
         * element type and options the ElementDao may lack; dao.elementResult must be non-null or
         * the !! reads throw. The method writes back into dao: it overwrites dao.type and may fill
         * dao.options.
         */
        fun mapElementResult(
            dao: ElementDao,
            childForm: ElementDomainDao?
        ): ElementResultDomainDao {
            val optionDomainDaoArray: MutableList<OptionDomainDao> = mutableListOf()
            if (childForm != null) {
                // Overwriting dao.type here means every type check below uses the child form's
                // type.
                dao.type = childForm.type

                optionDomainDaoArray.addAll(childForm.options)
            }
            var elementDomainDao: ElementResultDomainDao = ElementResultDomainDao().apply {
                var questionId = dao.elementResult!!.id
                // A result id of 0 means there is no stored result id, so the element id is used
                // as the question id instead.
                if (questionId == 0) questionId = dao.elementId
                question = dao.label
                elementId = questionId
                elementResultId = dao.elementResult!!.id
                value = dao.elementResult!!.value
                // rawValue starts as the stored value and is replaced below by option texts or
                // attachment JSON where those apply.
                rawValue = value
            }
            dao.elementResult!!.value?.also {
                try {
                    // Any failure in the formatting branches is caught and logged, leaving the
                    // unformatted stored value.
                    if (dao.type == 7) { // date
                        /*
                            date formatter
                            untuk merubah format tanggal di value
                        */
                        val locale = Locale("id", "ID")
                        val inputFormatter =
                            SimpleDateFormat("yyyy-MM-dd", locale)
                        val date: Date
                        try {
                            // Dates stored as yyyy-MM-dd are shown as day, full month name in
                            // Indonesian and year; text that cannot be parsed keeps its stored
                            // form.
                            date = inputFormatter.parse(it)
                            val outputFormatter = SimpleDateFormat("dd MMMM yyyy", locale)
                            val outputText = outputFormatter.format(date)
                            elementDomainDao.value = outputText
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    } else if (dao.type == 8) { // time
                        /*
                            time formatter
                            untuk merubah format waktu di value
                        */
                        val locale = Locale("id", "ID")
                        val inputFormatter =
                            SimpleDateFormat("HH:mm:ss", locale)
                        val date: Date
                        try {
                            // Times stored as HH:mm:ss drop the seconds, e.g. "14:30:00" becomes
                            // "14:30"; unparseable text stays as stored.
                            date = inputFormatter.parse(it)
                            val outputFormatter = SimpleDateFormat("HH:mm", locale)
                            val outputTime = outputFormatter.format(date)
                            elementDomainDao.value = outputTime
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    } else if (dao.type == 3 && dao.subType == 8) {
                        // Type 3 with subtype 8 keeps the stored value unchanged.
                        elementDomainDao.value = it
                    } else if (dao.type == 16 && !it.contains("/") && it.contains(
                            "."
                        ) && !it.contains(";") && childForm != null
                    ) {
                        // For a type 16 answer that looks like a bare file name (has a dot, no
                        // slash, no semicolon), the child form's attachment object is updated in
                        // place with the resolved path and serialised to JSON into both value and
                        // rawValue. Without an attachment on the child form the value stays the
                        // file name.
                        try {
                            val attachment =
                                childForm.attachmentDomainDao
                            if (attachment != null) {
                                val attachmentResult = AttachmentDomainDao()
                                val attId = dao.elementResult!!.id
                                resolveAttachmentPath(attId, attachment, it)
                                elementDomainDao.value = ValdevelApp.gson.toJson(attachment)
                                elementDomainDao.rawValue = elementDomainDao.value
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // From here value holds the selected option values when options exist, or the stored
            // or formatted value otherwise; the scoring below reads it.
            var value = elementDomainDao.value
            // Options are copied from the child form only when the element has none of its own, so
            // existing element options always win.
            if (dao.options.isEmpty() && optionDomainDaoArray.isNotEmpty()) {
                dao.options.addAll(optionDomainDaoArray.map {
                    OptionDao(
                        it.optionId,
                        it.value,
                        it.text,
                        it.orderNumber,
                        it.status,
                        it.nilai
                    )
                })
            }
            // Example: value "1,3" with options 1 "Ya", 2 "Tidak", 3 "Ragu" gives rawValue "Ya,
            // Ragu" and value "1,3". Matching is by exact string, the output follows the order of
            // dao.options rather than the order of selection, and values with no matching option
            // are dropped.
            if (dao.options.isNotEmpty()) {
                val temp: MutableList<String?> = mutableListOf()
                // An empty value leaves temp empty, so no option matches and both rawValue and
                // value become empty strings.
                if (!TextUtils.isEmpty(value)) {
                    if (value?.contains(",") == true) {
                        temp.addAll(value?.split(",") ?: emptyList())
                    } else {
                        temp.add(value)
                    }
                }
                val options =
                    dao.options.filter { temp.contains(it.value.toString()) }
                elementDomainDao.rawValue = options.map {
                    it.text
                }.joinToString(", ")
                value = options.map {
                    it.value
                }.joinToString(",")

                // jumlahkan nilai opsi terpilih untuk tipe 4, 5 dan 6
                if (childForm != null) {
                    // Scoring uses the child form's type and happens only when a child form is
                    // given; without one nilai keeps the initial value of ElementResultDomainDao.
                    when {
                        childForm.type == 3 -> {
                            elementDomainDao.nilai = value
                        }
                        // Sums the nilai of each child option whose value is among the selected
                        // values, counting a missing nilai as zero; e.g. selections "1,3" with
                        // nilai 2.5 and 1 give "3.5". An empty selection yields "0".
                        childForm.type == 4 || childForm.type == 5 || childForm.type == 6 -> {
                            val arr = mutableListOf<String>()
                            if (value!!.contains(",")) {
                                arr.addAll(value!!.split(","))
                            } else {
                                arr.add(value!!)
                            }
                            var nilaiSum: @JvmSuppressWildcards BigDecimal =
                                BigDecimal.valueOf(0)
                            runBlocking {
                                childForm.options.forEach {
                                    if (it.value != null && arr.contains(it.value.toString())) {
                                        nilaiSum = nilaiSum.add(it.nilai ?: BigDecimal.valueOf(0))
                                    }
                                }
                            }
                            elementDomainDao.nilai = "$nilaiSum"
                        }
                        else -> {
                            elementDomainDao.nilai = null
                        }
                    }
                }
            } else {
                // Without options the score depends on dao.type, which may already hold the child
                // form's type from above; an empty value always clears nilai.
                when {
                    !value.isNullOrEmpty() -> {
                        when {
                            dao.type == 3 -> {
                                elementDomainDao.nilai = value
                            }
                            // Each comma-separated part is matched against an option either by
                            // numeric optionId or by the option's value text, and the first
                            // match's nilai is added.
                            dao.type == 4 || dao.type == 5 || dao.type == 6 -> {
                                val arr = mutableListOf<String>()
                                if (value!!.contains(",")) {
                                    arr.addAll(value!!.split(","))
                                } else {
                                    arr.add(value!!)
                                }
                                var nilaiSum: @JvmSuppressWildcards BigDecimal =
                                    BigDecimal.valueOf(0)
                                runBlocking {
                                    arr.forEach {
                                        val childFormId = it.toIntOrNull()
                                        dao.options.find { f ->
                                            f.optionId == childFormId ||
                                                    "${f.value}" == it
                                        }?.also { find ->
                                            nilaiSum = nilaiSum.add(find.nilai ?: BigDecimal.valueOf(0))
                                        }
                                    }
                                }
                                elementDomainDao.nilai = "$nilaiSum"
                            }
                            else -> {
                                elementDomainDao.nilai = null
                            }
                        }
                    }
                    else -> {
                        elementDomainDao.nilai = null
                    }
                }
            }
            return elementDomainDao
        }

        /**
         * Sets filePath on the given attachment from a stored answer value, and sets attachmentId
         * and sendStatus in the branches below. All exceptions are caught and logged, so a failure
         * leaves the attachment partly updated instead of propagating.
         */
        fun resolveAttachmentPath(
            attId: Int,
            attachment: AttachmentDomainDao,
            value: String
        ) {
            try {
                // A semicolon-separated value is treated as a list of paths and only the first
                // entry is used.
                if (value.contains(";")) {
                    val paths = value.split(";")
                    var path = paths.first()
                    // E.g. "/uploads/a.jpg;b.jpg" gives "uploads/a.jpg", which joins cleanly to
                    // the base URL; an empty first entry makes first() throw, which the outer
                    // catch logs.
                    if (path.first() == '/') // path harus diawali selain tanda slash
                        path = path.substring(1) // substring 1 = remove start index 0
                    attachment.attachmentId = attId
                    val savedUrl = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
                    val urlTarget = if (savedUrl.isNullOrEmpty()) {
                        when ("prod") { // build flavor
                            "dev" -> "https://testapi.portal.example/"
                            "demo" -> "https://demo.api.portal.example/"
                            else -> "https://api.portal.example/"
                        }
                    } else {
                        savedUrl
                    }
                    attachment.filePath = urlTarget + path
                    // sendStatus is set to 1 in both URL branches, but not for the local file-name
                    // branch below.
                    attachment.sendStatus = 1
                } else {
                    val savedUrl = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
                    val urlTarget =
                        if (savedUrl.isNullOrEmpty()) {
                            when ("prod") { // build flavor
                                "dev" -> {
                                    "https://testapi.portal.example/"
                                }
                                "demo" -> {
                                    "https://demo.api.portal.example/"
                                }
                                else -> {
                                    "https://api.portal.example/"
                                }
                            }
                        } else {
                            savedUrl
                        }
                    when {
                        // A value that already contains the current base URL is kept as the full
                        // URL.
                        value.contains(urlTarget) -> {
                            attachment.attachmentId = attId
                            attachment.filePath = value
                            attachment.sendStatus = 1
                        }
                        else -> {
                            // Any other value is stored as given first, so it remains the file
                            // path when no local copy is found.
                            attachment.filePath = value
                            // cek apakah value adalah file name
                            when {
                                // Same bare-file-name test as in mapElementResult; values with
                                // slashes, such as absolute paths, skip the local lookup.
                                !value.contains("/") // bukan string slash
                                        && value.contains(".") // berarti adalah file name
                                        && !value.contains(";") -> { // bukan data image multiple

                                    try {
                                        attachment.attachmentId = attId
                                        // Images are looked up in the "FENDADOR" external files
                                        // directory and other documents in the documents cache
                                        // directory. The path is replaced only when the file
                                        // actually exists there.
                                        if (FileUtils.isImageUrl(value)) {
                                            // getExternalFilesDir may return null, in which case
                                            // the value is left unchanged.
                                            ValdevelApp.applicationInstance.getExternalFilesDir("FENDADOR")
                                                ?.also {
                                                    val pathStorage = "${it.absolutePath}/$value"
                                                    if (File(pathStorage).exists()) {
                                                        attachment.filePath =
                                                            pathStorage
                                                    }
                                                }
                                        } else {
                                            val pathStorage =
                                                "${
                                                    FileUtils.getDocumentsCacheDir(
                                                        ValdevelApp.applicationInstance
                                                    ).absolutePath
                                                }/$value"
                                            if (File(pathStorage).exists()) {
                                                attachment.filePath = pathStorage
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Copies the form header fields, then maps the elements, sorting them with
         * SortOrderComparator only when the mapper sets the flag.
         */
        fun mapFormBuilder(dao: FormBuilderDao): FormBuilderDomainDao {
            val elementDomainDao = FormBuilderDomainDao().apply {
                formId = dao.formId
                name = dao.name
                title = dao.title
                description = dao.description
                status = dao.status
            }
            val elements = mutableListOf<ElementDomainDao>()
            val mappedElements = ArrayList<ElementDomainDao>()
            var sortElements = false
            runBlocking {
                // mengisi mappedElements dan menandai apakah perlu diurutkan
                sortElements = Ref.BooleanRef().also { ElementDomainMapper(dao.elements, it, mappedElements).map() }.element
            }
            elements.addAll(
                if (sortElements) mappedElements.sortedWith(SortOrderComparator()) else mappedElements
            )

            // Each element lands in exactly one list: elements without authorization entries go to
            // elements, those with any go to officerElements, both keeping the mapped order.
            elementDomainDao.elements = elements.filter {
                it.elementAuthorization.size == 0
            }.toCollection(ArrayList())
            elementDomainDao.officerElements = elements.filter {
                it.elementAuthorization.size > 0
            }.toCollection(ArrayList())


            elementDomainDao.createdBy = dao.createdBy
            elementDomainDao.createdAt = dao.createdAt
            elementDomainDao.updatedBy = dao.updatedBy
            elementDomainDao.updatedAt = dao.updatedAt
            return elementDomainDao
        }

        /**
         * Turns an element's group elements into a nested form whose id, name and title come from
         * the element, and returns null when there are no group elements. The parent's
         * elementAuthorization is passed to the mapper, and unlike mapFormBuilder no sorting is
         * applied.
         */
        fun mapGroupElement(dao: ElementDao): FormBuilderDomainDao? {
            return if (dao.groupElements.isNotEmpty()) {
                val groupFormDao = FormBuilderDomainDao().apply {
                    formId = dao.elementId
                    name = dao.name
                    title = dao.label
                    description = dao.description
                    status = dao.status
                }
                val elements = mutableListOf<ElementDomainDao>()
                val mappedElements = ArrayList<ElementDomainDao>()
                runBlocking {
                    ElementDaoToDomainMapper(
                        dao.groupElements,
                        dao.elementAuthorization,
                        mappedElements
                    ).map()
                }
                elements.addAll(mappedElements)

                groupFormDao.elements =
                    elements.filter { it.elementAuthorization.size == 0 }.toCollection(ArrayList())
                groupFormDao.officerElements =
                    elements.filter { it.elementAuthorization.size > 0 }.toCollection(ArrayList())

                return groupFormDao
            } else {
                null
            }
        }

        /**
         * Appends one "question : answer" line to editTextElementResult and returns it; with no
         * prior text the line stands alone. When the SHOW_EMPTY_DESCRIPTION preference holds any
         * non-empty string, empty answers are skipped and the input text is returned unchanged,
         * which may be null.
         */
        fun buildResultText(
            childForm: ElementDomainDao?,
            questionData: ElementResultDomainDao,
            editTextElementResult: String?
        ): String? {
            var value = questionData.rawValue
            var type = questionData.type
            // The child form's type is used only when the result carries no type (0).
            if (childForm != null && questionData.type == 0) {
                type = childForm.type
            }

            val resultId = questionData.question
            val showEmpty =
                !TextUtils.isEmpty(PreferenceHelper.getDefaultString(ContantStorage.SHOW_EMPTY_DESCRIPTION))
            var emptyValue = ""
            var resultText = editTextElementResult

            // Branch order matters: file answers are checked first, then location, then links, so
            // a file answer whose JSON contains a URL is still shown as a file.
            if (type == 16) {
                if (showEmpty && TextUtils.isEmpty(value)) {
                    return resultText
                }
                // An attachment whose JSON has a null FilePath counts as empty and is shown as
                // "-", as is an empty value.
                if (!TextUtils.isEmpty(value) && value != null && value.isNotEmpty() && !value.contains(
                        "\"FilePath\":null",
                        false
                    )
                ) {
                    emptyValue = ValdevelApp.applicationInstance.getString(R.string.contains_file)
                } else {
                    emptyValue = "-"
                }
                resultText = if (TextUtils.isEmpty(editTextElementResult)) {
                    "$resultId : $emptyValue"
                } else {
                    "$editTextElementResult\n$resultId : $emptyValue"
                }
            } else if (type == 10
                || type == 9
                || "$value".contains("\"lat\"")
            ) {
                // Types 9 and 10, or any value containing a "lat" JSON key, are shown as a fixed
                // location label instead of the coordinates.
                if (showEmpty && TextUtils.isEmpty(value)) {
                    return resultText
                }
                if (!TextUtils.isEmpty(value)) {
                    emptyValue = ValdevelApp.applicationInstance.getString(R.string.contains_location)
                } else {
                    emptyValue = "-"
                }
                resultText = if (TextUtils.isEmpty(editTextElementResult)) {
                    "$resultId : $emptyValue"
                } else {
                    "$editTextElementResult\n$resultId : $emptyValue"
                }
            } else if (type == 15
                || "$value".lowercase(Locale.ROOT).contains("http://")
                || "$value".lowercase(Locale.ROOT).contains("https://")
            ) {
                // Type 15, or any value containing an http or https scheme in any letter case, is
                // shown as a fixed availability label instead of the link.
                if (showEmpty && TextUtils.isEmpty(value)) {
                    return resultText
                }
                if (!TextUtils.isEmpty(value)) {
                    emptyValue = ValdevelApp.applicationInstance.getString(R.string.available)
                } else {
                    emptyValue = "-"
                }
                resultText = if (TextUtils.isEmpty(editTextElementResult)) {
                    "$resultId : $emptyValue"
                } else {
                    "$editTextElementResult\n$resultId : $emptyValue"
                }
            } else {
                // Plain answers show "-" when empty.
                if (showEmpty) {
                    if (TextUtils.isEmpty(value)) {
                        return resultText
                    }
                }
                if (TextUtils.isEmpty(value)) {
                    value = "-"
                }
                // E.g. question "Umur" with value "30" gives "Umur : 30", and with prior text
                // "Nama : -" gives "Nama : -\nUmur : 30". FormFieldUtils.formatValue is applied
                // for a child form of type 3 with subtype 7 or 8 only when this is the first line.
                resultText = if (TextUtils.isEmpty(editTextElementResult)) {
                    "$resultId : " + if (childForm != null && childForm.type == 3 &&
                        (childForm.subType == 8 || childForm.subType == 7)
                    ) {
                        FormFieldUtils.formatValue(value, childForm, false)
                    } else {
                        value
                    }
                } else {
                    "$editTextElementResult\n$resultId : $value"
                }
            }
            return resultText
        }
    }

}
