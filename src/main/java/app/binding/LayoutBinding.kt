package app.binding

/** The list screens' bindings (app.ticket.ui): view bindings under this name. */
interface LayoutBinding : androidx.viewbinding.ViewBinding
