package com.calbeza.component.interfaces

import android.os.Bundle
import android.os.ResultReceiver

/**
 * A result receiver whose result code says whether the request succeeded. onComplete sends that
 * code; subclasses override onReceiveResult, or onComplete to act on the flag alone. The result
 * arrives on the thread that sends it.
 */
abstract class ResultReceiverWithSuccess : ResultReceiver(null) {

    enum class SuccessResult(val value: Int) {
        FALSE(0),
        TRUE(1);

        companion object {
            @JvmStatic
            fun getByValue(value: Int): SuccessResult = entries.firstOrNull { it.value == value } ?: FALSE
        }
    }

    open fun onComplete(wasSuccessful: Boolean) {
        send(if (wasSuccessful) SuccessResult.TRUE.value else SuccessResult.FALSE.value, Bundle())
    }
}
