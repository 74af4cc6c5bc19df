package uievents

import android.os.Handler
import android.os.ResultReceiver

/**
 * Told when the user confirms; subclasses act in onReceiveResult.
 */
open class ConfirmationCallback(handler: Handler?) : ResultReceiver(handler) {
    fun onConfirmed() {
        send(0, null)
    }
}
