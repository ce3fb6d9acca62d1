package feature.garrodor.filter

/**
 * No-operation callback for the no-connection sheet.
 */
object NoOpCallback : () -> Unit {
    /**
     * Passed where the no-connection sheet requires a callback. Dismissing the sheet triggers
     * nothing further.
     */
    override fun invoke() {}
}
