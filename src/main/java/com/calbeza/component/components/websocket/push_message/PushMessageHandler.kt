package com.calbeza.component.components.websocket.push_message

import com.calbeza.component.components.websocket.push_message.plugins.GamingPushMessageType

/**
 * Acts on the push messages of one type; the message is the JSON the feed sent.
 */
interface PushMessageHandler {
    val type: GamingPushMessageType

    fun handle(message: String)
}
