/*
 * Applies a group result, passed back as JSON, to the fragment's form builder. The group matching
 * the result's formId is updated at selectedPosition, or is given null when the result is marked
 * deleted. Null input, a parse failure (printed) or a missing form builder leave the form
 * unchanged.
 */
package app.garrodor.listeners

import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.GroupResultDomainDao
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class GroupResultHandler(
    private val fragment: CreateMyRequestFragment
) {
    operator fun invoke(result: String?) {
        result?.apply {
            try {
                val dao = ValdevelApp.jsonHelper.fromJson(
                    GroupResultDomainDao::class.java,
                    result
                ) as GroupResultDomainDao?
                dao?.run {
                    val formBuilder = fragment.formBuilder2
                    formBuilder?.updateGroup(
                        dao.formBuilderDomainDao.formId,
                        if (dao.isDeleted) null else dao.formBuilderDomainDao,
                        dao.selectedPosition
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
