/*
 * Holds a text constant shared by the form builder.
 */
package constants

/**
 * The label is compared as exact text.
 */
object Consts {
    /** Label of the form builder's attachment group, which gets no description. */
    const val ARG_ATTACHMENT = "Lampiran"
}
