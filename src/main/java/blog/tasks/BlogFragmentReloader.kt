/*
 * Callback that reloads the fragment's data when it gets a non-null action; null is ignored.
 */
package blog.tasks

import com.valdevel.feature_utils.ui.blog.BlogFragment

class BlogFragmentReloader(private val fragment: BlogFragment) : (String?) -> Unit {

    override fun invoke(action: String?) {
        if (action != null) {
            fragment.reloadData()
        }
    }
}
