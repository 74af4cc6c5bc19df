package com.calbeza.component.components.websocket.push_message

import com.calbeza.component.components.websocket.push_message.plugins.GamingPushMessageType
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the type of a push message ({"type": n, ...}) and hands the message to every handler of
 * that type. Messages of no known type are dropped.
 */
class PushMessageDispatcher(private val handlers: List<PushMessageHandler>) {

    fun dispatch(message: String) {
        val type = try {
            GamingPushMessageType.entries.firstOrNull { it.type == JSONObject(message).optInt(TYPE, -1) }
        } catch (e: JSONException) {
            null
        } ?: return
        handlers.filter { it.type == type }.forEach { it.handle(message) }
    }

    companion object {
        const val TYPE = "type"
    }
}
