package websocket

/**
 * An open web socket as the providers hold it.
 */
interface WebSocketInterface
