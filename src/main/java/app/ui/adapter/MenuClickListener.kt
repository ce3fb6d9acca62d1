/*
 * Handles a tap on a menu cell by hiding the keyboard when the view has a context. It calls the
 * adapter's onMenuClick only when the menu's url is neither null nor empty, so entries without a
 * url do nothing.
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_common.data.MenuDomainDao

class MenuClickListener(
    view: View,
    private val menu: MenuDomainDao,
    private val adapter: MenuAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (v.context != null) ValdevelApp.hideKeyboard(v)

        val url = menu.url
        if (!TextUtils.isEmpty(url)) {
            adapter.onMenuClick(menu)
        }
    }

}
