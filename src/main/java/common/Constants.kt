package common

/** Selection values of the queue days and sessions (see QueueDaysAdapter, QueueSessionAdapter). */
object Constants {
    /** A chosen day (drawn green); an available one is 0. */
    const val DAY_SELECTED = 2
    /** A chosen session (drawn green). */
    const val SESSION_SELECTED = 3
    /** A session that is open and not chosen. */
    const val SESSION_UNSELECTED = 2
}
