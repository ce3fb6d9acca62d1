/*
 * Function object that reloads the fragment's tasks through loadTasks(false).
 */
package u9

import com.valdevel.feature_garrodor_pemda.ui.task.inbox.InboxFragment

class InboxRefreshLambda(private val fragment: InboxFragment) : Function0<Unit> {



    override fun invoke() {

        fragment.loadTasks(false)


    }
}
