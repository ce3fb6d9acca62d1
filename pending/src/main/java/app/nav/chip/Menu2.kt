package app.nav.chip

/**
 * Top-level menu container holding the list of navigation items.
 */
data class Menu2(
    val items: List<MenuItem2>?
) {
    /**
     * Prints as Menu(...), not Menu2; null items print as null.
     */
    override fun toString(): String = "Menu(items=$items)"
}
