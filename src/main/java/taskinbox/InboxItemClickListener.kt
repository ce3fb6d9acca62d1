/*
 * What a click does depends on the action the listener was built with; for any other action a
 * click does nothing. The clicked position and id are not passed to the fragment.
 */
package taskinbox

import android.view.View
import android.widget.AdapterView
import com.valdevel.feature_garrodor_pemda.ui.task.inbox.InboxFragment

/** A service picked from the inbox filter's suggestions (action 0) becomes the selected service. */
class InboxItemClickListener(private val fragment: InboxFragment, private val action: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (action == 0) fragment.syncSearchCategory()
    }
}
