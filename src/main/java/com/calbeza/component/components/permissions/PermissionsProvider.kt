package com.calbeza.component.components.permissions

import android.app.Activity
import android.os.Bundle
import android.os.ResultReceiver
import androidx.core.app.ActivityCompat
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Runtime permissions. An asker posts its request (permissions, request code, receiver); the
 * activity asks the system, and the result goes back to the receiver under the request code with
 * the permissions and their grant results.
 */
class PermissionsProvider {

    /**
     * Posts the request to the activity.
     */
    fun requestPermissions(permissions: Array<String>, requestCode: Int, resultReceiver: ResultReceiver?) {
        PermissionsEventMessage(UIEventMessageType.PERMISSIONS_REQUEST, Bundle().apply {
            putStringArray(PermissionsEventMessage.PERMISSIONS_REQUEST_ARRAY_KEY, permissions)
            putInt(PermissionsEventMessage.PERMISSIONS_REQUEST_CODE_KEY, requestCode)
            putParcelable(PermissionsEventMessage.PERMISSIONS_RESULT_RECEIVER_KEY, resultReceiver)
        })
    }

    /**
     * Asks the system from the activity. The receiver is returned for the activity to hand the
     * result to.
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int, resultReceiver: ResultReceiver?): ResultReceiver? {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
        return resultReceiver
    }
}
