/*
 * Click handler that, when the clicked view has a context, passes it to SelectionLog.logSelection,
 * then hands the stored category to the listener lambda.
 */
package app.adapter

import android.view.View
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.core.ValdevelApp

class CategoryClickListener2(
    view: View,
    private val listener: (category: CategoryDomainDao) -> Unit,
    private val category: CategoryDomainDao
) : View.OnClickListener {

    override fun onClick(view: View) {

        if (view.context != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.Companion, view)
        }
        listener.invoke(category)
    }

}
