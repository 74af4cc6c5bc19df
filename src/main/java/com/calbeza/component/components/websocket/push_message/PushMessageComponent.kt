package com.calbeza.component.components.websocket.push_message

/**
 * The push topic of the product: one topic per product code.
 */
class PushMessageComponent {
    fun getTopic(productCode: String?): String = TOPIC_PREFIX + (productCode ?: "")

    companion object {
        const val TOPIC_PREFIX = "pushmessages_"
    }
}
