package formatting

/** The meeting room a call screen joins. */
object RoomIdFormatter {
    /**
     * The room's name from its address or name: the last path segment without a query, e.g.
     * "https://meet.example/Room-12?x=1" gives "Room-12"; a bare name stays as it is.
     */
    fun format(roomId: String): String = roomId.substringBefore('?').trimEnd('/').substringAfterLast('/')
}
