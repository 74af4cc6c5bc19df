package websocket

/**
 * The app's shoveler feed: components follow a topic and hear its data while the user is logged
 * in.
 */
interface WebSocketProviderInterface {
    fun listen(topic: String, listener: (String, String) -> Unit)
}
