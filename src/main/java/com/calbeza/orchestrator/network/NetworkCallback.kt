package com.calbeza.orchestrator.network

import java.io.IOException
import okhttp3.Call

/**
 * NetworkTask's answer for a plain request: the body of a 200, a failure (the call is null when no
 * request could be built), or the cancellation of the call.
 */
interface NetworkCallback {
    fun onResponse(response: String)

    fun onFailure(call: Call?, e: IOException)

    fun onCancelled(call: Call)
}
