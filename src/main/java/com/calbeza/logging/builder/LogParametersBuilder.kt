package com.calbeza.logging.builder

import android.net.Uri
import f5.ClientConstantsProviderAdapter

/**
 * Writes a log entry as URL-encoded parameters, after the client's own: product, market and
 * operating system.
 */
class LogParametersBuilder(private val adapter: ClientConstantsProviderAdapter) {

    fun build(parameters: Map<String, String>): String {
        val constants = adapter.clientConstantsProvider
        val all = LinkedHashMap<String, String?>()
        all["clientProductId"] = constants.productID
        all["market"] = constants.marketName
        all["os"] = constants.operatingSystem
        all.putAll(parameters)
        return all.entries.joinToString("&") { "${Uri.encode(it.key)}=${Uri.encode(it.value.orEmpty())}" }
    }
}
