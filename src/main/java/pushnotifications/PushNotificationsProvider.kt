package pushnotifications

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep
import uievents.UIEventBase

/**
 * Asks for the notification permission on start-up. The answer is posted as
 * GOT_NOTIFICATIONS_PERMISSION_RESULT, which NotificationPermissionOperation waits for.
 */
class PushNotificationsProvider {

    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Only on Android 13 and later, while the permission is not yet granted and an activity has
     * registered for the result.
     */
    val isPushNotificationsFeatureAvailable: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && permissionLauncher != null &&
                ContextCompat.checkSelfPermission(AppDep.dep.appContext, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED

    fun registerForNotificationsPermissionResult(activity: ComponentActivity) {
        permissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            UIEventBase(UIEventMessageType.GOT_NOTIFICATIONS_PERMISSION_RESULT, granted)
        }
    }

    fun requestNotificationsPermission() {
        permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
