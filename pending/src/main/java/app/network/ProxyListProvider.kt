/*
 * Picks the proxies for a request: the set proxy alone if there is one, else the client selector's
 * choice, else a direct connection.
 */
package app.network

import app.http.HttpUtils
import web.HttpRequest
import java.net.Proxy
import java.util.Collections

class ProxyListProvider(
  private val client: HttpClient, private val proxy: Proxy?, private val request: HttpRequest
) : () -> List<Proxy> {
  override fun invoke(): List<Proxy> {
    if (proxy != null) {
      return Collections.singletonList(proxy)
    }
    val uri = request.uri
    // A URI without a host skips the selector and goes direct.
    if (uri.host == null) {
      return HttpUtils.asList(Proxy.NO_PROXY)
    }
    val proxies = client.address.proxySelector.select(uri)
    return if (proxies == null || proxies.isEmpty()) {
      HttpUtils.asList(Proxy.NO_PROXY)
    } else HttpUtils.copyOf(proxies)
  }
}
