package com.calbeza.component.interfaces

import android.os.ResultReceiver

/**
 * A result receiver that can travel in a request Bundle; subclasses read the result in
 * onReceiveResult. The result arrives on the thread that sends it.
 */
abstract class CompletionReceiver : ResultReceiver(null)
