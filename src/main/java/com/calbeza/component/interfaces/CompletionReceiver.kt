package com.calbeza.component.interfaces

import android.os.Bundle
import android.os.ResultReceiver

/**
 * A result receiver that can travel in a request Bundle; subclasses read the result in
 * onReceiveResult. The result arrives on the thread that sends it.
 */
abstract class CompletionReceiver : ResultReceiver(null) {

    /**
     * Sends the outcome as a ResultReceiverWithSuccess.SuccessResult code, with the data.
     */
    fun onComplete(wasSuccessful: Boolean, data: Bundle?) {
        send(if (wasSuccessful) ResultReceiverWithSuccess.SuccessResult.TRUE.value else ResultReceiverWithSuccess.SuccessResult.FALSE.value, data)
    }
}
