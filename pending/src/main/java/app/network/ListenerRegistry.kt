/*
 * Keeps WebSocket listeners in insertion order; removal locks on the registry instance.
 */
package app.network

import web.WebSocketListener
import java.util.LinkedHashSet

class ListenerRegistry {
  @JvmField
  val listeners = LinkedHashSet<WebSocketListener>()

  @Synchronized fun removeListener(listener: WebSocketListener) {
    listeners.remove(listener)
  }
}
