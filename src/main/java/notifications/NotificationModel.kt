package notifications

import android.os.Bundle

/**
 * What a members notifications page was opened with: its URL, whether it shows a close button, and
 * whether closing it reports the notifications as dismissed.
 */
data class NotificationModel(
    val url: String?,
    val showCloseButton: Boolean,
    val sendNotificationDismissed: Boolean
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString(URL, url)
        putBoolean(SHOW_CLOSE_BUTTON, showCloseButton)
        putBoolean(SEND_NOTIFICATION_DISMISSED, sendNotificationDismissed)
    }

    companion object {
        const val URL = "URL"
        const val SHOW_CLOSE_BUTTON = "SHOW_CLOSE_BUTTON"
        const val SEND_NOTIFICATION_DISMISSED = "SEND_NOTIFICATION_DISMISSED"

        fun getModel(bundle: Bundle): NotificationModel? =
            if (bundle.containsKey(URL)) {
                NotificationModel(
                    bundle.getString(URL),
                    bundle.getBoolean(SHOW_CLOSE_BUTTON),
                    bundle.getBoolean(SEND_NOTIFICATION_DISMISSED)
                )
            } else {
                null
            }
    }
}
