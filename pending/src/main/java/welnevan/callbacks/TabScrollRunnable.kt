/*
 * Runnable that queues a b_2 task on the fragment's view pager when its adapter has more than one
 * page; any exception is printed and swallowed.
 */
package welnevan.callbacks

import androidx.activity.b_2
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment

class TabScrollRunnable(private val fragment: WelneVanFragment) : Runnable {
    override fun run() {
        try {
            if (fragment.binding22.viewPager.adapter != null && fragment.binding22.viewPager.adapter.count > 1) {
                // post defers the task to the pager's UI-thread queue rather than running it now.
                fragment.binding22.viewPager.post(b_2(fragment, 0x0F))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
