/*
 * A callback that downloads an element's template file. It names the download with the template
 * string resource followed by the attachment's nameJenisLampiran, and it ignores elements that
 * have no attachment.
 */
package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import app.res.ids.StringRes

class TemplateDownloadHandler(private val fragment: DetailMyRequestFragment) : (ElementDomainDao) -> Unit {
    override fun invoke(dao: ElementDomainDao) {
        dao.attachmentDomainDao?.let { attachment ->
            fragment.downloadFile("${fragment.getString(StringRes.template)} ${attachment.nameJenisLampiran}", attachment.templateFilePath, null, null)
        }
    }
}
