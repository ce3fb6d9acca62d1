/*
 * Applies a group-entry result, delivered as JSON, to the fragment's form builder. A deleted
 * result clears the entry at selectedPosition by passing a null form; any other result stores its
 * FormBuilderDomainDao at that position.
 */
package app.detail

import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.GroupResultDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class GroupResultHandler(private val fragment: DetailMyRequestFragment) : (String?) -> Unit {
    override fun invoke(json: String?) {
        // Null JSON, a null parse result or a missing formBuilder make this a no-op.
        if (json != null) {
            try {
                val result = ValdevelApp.gson.fromJson(GroupResultDomainDao::class.java, json)
                if (result != null) {
                    fragment.formBuilder?.let { builder ->
                        val pos = result.selectedPosition
                        val dao: FormBuilderDomainDao = result.formBuilderDomainDao
                        val formId = dao.formId

                        if (result.isDeleted) {
                            // Logic untuk hapus data
                            builder.updateGroupEntry(formId, null, pos)
                        } else {
                            // Logic untuk simpan data
                            builder.updateGroupEntry(formId, dao, pos)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any parse or update exception is caught and printed here and is not rethrown.
                e.printStackTrace()
            }
        }
    }
}
