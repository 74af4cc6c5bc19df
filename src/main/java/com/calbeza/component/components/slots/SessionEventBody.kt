package com.calbeza.component.components.slots

import com.google.gson.annotations.SerializedName

/**
 * The request body that acknowledges a session warning.
 */
class SessionEventBody(
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("event_id")
    val eventId: Int
)
