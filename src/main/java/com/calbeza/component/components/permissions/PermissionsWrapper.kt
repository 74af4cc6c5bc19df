/*
 * Asks for the external-storage write permission by posting a request through PermissionsProvider
 * with a ResultReceiver. The grant results sent back to that receiver are turned into one boolean
 * for the listener.
 */
package com.calbeza.component.components.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.ResultReceiver
import com.calbeza.component.interfaces.BooleanCompletionListener

/**
 * The storage permission a downloaded update needs, asked through the permissions provider.
 */
class PermissionsWrapper(private val permissionsProvider: PermissionsProvider) : PermissionsCheckProvider {

    override fun doPermissionsCheck(listener: BooleanCompletionListener) {
        permissionsProvider.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE,
            object : ResultReceiver(null) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    val grantResults = resultData?.getIntArray(PermissionsEventMessage.PERMISSIONS_GRANT_RESULTS_KEY)
                    // True only when the grant results exist, are not empty and every entry is
                    // PERMISSION_GRANTED; a missing bundle, a missing array or an empty array all
                    // give false.
                    listener.onComplete(grantResults != null && grantResults.isNotEmpty() &&
                        grantResults.all { it == PackageManager.PERMISSION_GRANTED })
                }
            })
    }

    companion object {
        /**
         * The code under which the request is made and its result is returned.
         */
        const val REQUEST_CODE = 7001
    }
}
