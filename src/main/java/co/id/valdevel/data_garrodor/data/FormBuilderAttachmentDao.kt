/*
 * Joins a ticket category, file attachments and a data-layer form; attachments default to an empty
 * list.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep
import com.valdevel.data_form_builder.data.FormBuilderDao

@Keep
data class FormBuilderAttachmentDao(
    var TicketCategory: CategoryDao? = null,
    var TicketFileAttachment: List<AttachmentDao> = arrayListOf(),
    var FormBuilder: FormBuilderDao? = null,
)
