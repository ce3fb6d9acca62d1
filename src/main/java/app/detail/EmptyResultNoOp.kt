package app.detail

/**
 * Instance dummy dari Function0<Unit>.
 */
object EmptyResultNoOp : Function0<Unit> {
    /**
     * Does nothing; used where a no-argument callback is required.
     */
    override fun invoke() { /* Do nothing */ }
}
