package websocket

/**
 * The web socket provider as the components reach it through the orchestrator.
 */
interface WebSocketProviderInterface
