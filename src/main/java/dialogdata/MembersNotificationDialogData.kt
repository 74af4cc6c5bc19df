package dialogdata

import android.os.Bundle
import notifications.NotificationModel

/**
 * The dialog data of a members notifications page: closing a page the library opened reports the
 * notifications as dismissed.
 */
class MembersNotificationDialogData(private val url: String, private val showCloseButton: Boolean) {
    fun getDialogData(): Bundle = NotificationModel(url, showCloseButton, true).toBundle()
}
