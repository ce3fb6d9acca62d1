/*
 * A zero-argument callback that calls loadData on the given fragment.
 */
package da

class ReloadDataAction(private val fragment: SolmeDorFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadData()
    }
}
