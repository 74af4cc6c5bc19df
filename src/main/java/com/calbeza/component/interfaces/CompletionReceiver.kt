package com.calbeza.component.interfaces

import android.os.Bundle
import android.os.ResultReceiver

/**
 * A result receiver that can travel in a request Bundle; subclasses read the result in
 * onReceiveResult. The result arrives on the thread that sends it.
 */
abstract class CompletionReceiver : ResultReceiver(null) {

    /**
     * Sends the result: ResultReceiverWithSuccess.SuccessResult's code for the flag, with the data.
     */
    open fun onComplete(wasSuccessful: Boolean, data: Bundle?) {
        val result = if (wasSuccessful) ResultReceiverWithSuccess.SuccessResult.TRUE else ResultReceiverWithSuccess.SuccessResult.FALSE
        send(result.value, data)
    }
}
