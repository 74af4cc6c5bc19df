package f5

import com.calbeza.orchestrator.providers.ClientConstantsProvider

/**
 * Hands the client constants to the log parameter builder, which reads the app and device values
 * of a log entry from them.
 */
class ClientConstantsProviderAdapter(val clientConstantsProvider: ClientConstantsProvider)
