/*
 * Defines the inactivity events that the manager consumes, plus the Bundle layout it reads from
 * them. The constructor is private: callers use the companion's invoke operators, which look like
 * constructor calls and pick the data type. The companion's create helpers build Bundles under the
 * same keys that InactivityManagerImpl reads back.
 */
package com.calbeza.component.components.inactivity_dialog

import android.os.Bundle
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Inactivity events for the manager: the check and continue answers, and the suppress request.
 */
class InactivityDialog<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T?,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate {

    /**
     * Interface delegation forwards every UIEvent call to the delegate. Constructing the object is
     * the act that matters here, since callers discard the instance.
     */
    init {
        delegate.createMessage(this)
    }

    companion object {
        const val SECONDS_UNTIL_NEXT_ALERT_KEY = "SECONDS_UNTIL_NEXT_ALERT_KEY"
        const val END_TIME_KEY = "END_TIME_KEY"
        const val SUPPRESS_KEY = "SUPPRESS_KEY"

        /**
         * With no data the event carries null, so a reader that casts dataObject to Bundle gets
         * null and returns early.
         */
        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): InactivityDialog<Any> = InactivityDialog(messageType, null)

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType, data: Bundle): InactivityDialog<Bundle> =
            InactivityDialog(messageType, data)

        /**
         * For example, 300 seconds makes the manager schedule its next alert 300,000 ms after it
         * reads this Bundle.
         */
        @JvmStatic
        fun createInactivityBundle(secondsUntilNextAlert: Int, endTime: String): Bundle = Bundle().apply {
            putInt(SECONDS_UNTIL_NEXT_ALERT_KEY, secondsUntilNextAlert)
            putString(END_TIME_KEY, endTime)
        }

        /**
         * The manager treats a missing value, or data that is not a Bundle, as false.
         */
        @JvmStatic
        fun createSuppressBundle(suppress: Boolean): Bundle = Bundle().apply { putBoolean(SUPPRESS_KEY, suppress) }
    }
}
