/*
 * On a click, this passes the view to ValdevelApp.safeView when the view has a context, then
 * invokes the callback with the bound category.
 */
package app.adapter

import android.view.View
import com.valdevel.core.ValdevelApp
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao

class CategoryClickListener(
    view: View,
    private val callback: (CategoryDomainDao) -> Unit,
    private val dao: CategoryDomainDao
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null)
            ValdevelApp.safeView(view)

        callback.invoke(dao)
    }

}
