package u9

class InboxRefreshLambda(private val fragment: InboxFragment) : Function0<Unit> {



    override fun invoke() {

        // Each refresh reloads the task list, passing false.
        fragment.loadTasks(false)


    }
}
