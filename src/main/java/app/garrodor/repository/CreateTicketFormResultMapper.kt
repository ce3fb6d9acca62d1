/*
 * Turns each form element result into indexed multipart fields plus a question-and-answer summary
 * list. Values of types 7 and 8 are first formatted with the ApiUrls image and video URL and
 * parameter constants. The attachment name is then appended, and element_id, value and presence
 * are put in formData under the element's position. Types 9 and 10 stop after these fields and get
 * no summary entry. The two branches of the isGrup check run the same steps.
 */
package app.garrodor.repository

import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_form_builder.data.RawResultDomainDao
import co.id.valdevel.installer_smartgov_lite.R
import app.ticket.api.ApiUrls
import okhttp3.RequestBody
import java.util.ArrayList
import java.util.HashMap

internal fun createTicketFormResultMapper(
    formResult: FormBuilderResultDomainDao,
    formData: HashMap<String, RequestBody>,
    rawResults: ArrayList<RawResultDomainDao>
) {
    formResult.elementResults.forEachIndexed { index, it ->
        var value = it.value
        if (it.type == 7) {
            value = ApiUrls.formatMediaValue(value, ApiUrls.IMAGE_360_URL, ApiUrls.IMAGE_360_PARAM)
        } else if (it.type == 8) {
            value = ApiUrls.formatMediaValue(value, ApiUrls.VIDEO_360_URL, ApiUrls.VIDEO_360_PARAM)
        }

        if (it.isGrup) {
            var result = SmartgovLiteRepositoryImpl.appendAttachmentName(value, it)
            // The keys use the position in elementResults, so the three fields of one element
            // always share an index.
            formData["element_id[$index]"] = ApiUrls.createPartFromValue(it.elementId)
            formData["value[$index]"] = ApiUrls.createPartFromString(result)
            formData["presence[$index]"] = ApiUrls.createPartFromValue(it.presence)
            if (it.type == 10 || it.type == 9) return@forEachIndexed

            // For type 16 a non-empty value is shown as the contains_file string resource; other
            // types summarize rawValue, not the formatted value sent in formData.
            val rawResult = if (it.type == 16) {
                if (result != "") result = ValdevelApp.applicationInstance.getString(R.string.contains_file)
                RawResultDomainDao(question = it.question, answer = result)
            } else {
                RawResultDomainDao(question = it.question, answer = it.rawValue)
            }
            rawResults.add(rawResult)
        } else {
            var result = SmartgovLiteRepositoryImpl.appendAttachmentName(value, it)
            formData["element_id[$index]"] = ApiUrls.createPartFromValue(it.elementId)
            formData["value[$index]"] = ApiUrls.createPartFromString(result)
            formData["presence[$index]"] = ApiUrls.createPartFromValue(it.presence)
            if (it.type == 10 || it.type == 9) return@forEachIndexed

            val rawResult = if (it.type == 16) {
                if (result != "") result = ValdevelApp.applicationInstance.getString(R.string.contains_file)
                RawResultDomainDao(question = it.question, answer = result)
            } else {
                RawResultDomainDao(question = it.question, answer = it.rawValue)
            }
            rawResults.add(rawResult)
        }
    }
}
