/*
 * For each officer element in the form, resets sendStatus to 0 on its own attachment and on the
 * attachments in its groups. Each element is then appended to elementsDummy in the form's order.
 */
package app.garrodor.repository

import kotlinx.coroutines.runBlocking
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

internal fun saveDraftGarrodorSuspend(
    form: FormBuilderDomainDao,
    elementsDummy: ArrayList<ElementDomainDao>
) {
    form.officerElements.forEach { element ->
        element.attachmentDomainDao?.sendStatus = 0
        runBlocking { saveDraftElementsSuspend(element) }
        elementsDummy.add(element)
    }
}
