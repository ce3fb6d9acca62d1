package d9

class LoadingStopper(private val fragment: MyRequestFragment) : () -> Unit {
    /**
     * Always passes false to performSearch.
     */
    override fun invoke() {
        fragment.performSearch(false)
    }
}
