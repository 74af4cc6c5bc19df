package pushnotifications

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.calbeza.component.uiEvents.UIEventMessageType
import uievents.UIEventBase

/**
 * Asks for the notification permission (Android 13 and later) through the launcher the activity
 * registered, and posts GOT_NOTIFICATIONS_PERMISSION_RESULT with the answer.
 */
class PushNotificationsProvider {

    private var activity: ComponentActivity? = null
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    val isPushNotificationsFeatureAvailable: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * Must run while the activity is being created, before it is started.
     */
    fun registerForNotificationsPermissionResult(activity: ComponentActivity) {
        this.activity = activity
        permissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            UIEventBase(UIEventMessageType.GOT_NOTIFICATIONS_PERMISSION_RESULT, granted)
        }
    }

    /**
     * A permission already granted, or no activity to ask from, answers at once.
     */
    fun requestNotificationsPermission() {
        val currentActivity = activity
        val launcher = permissionLauncher
        if (currentActivity == null || launcher == null ||
            ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            UIEventBase(UIEventMessageType.GOT_NOTIFICATIONS_PERMISSION_RESULT, currentActivity != null && launcher != null)
            return
        }
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
