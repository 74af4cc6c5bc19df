/*
 * Lets feed payloads travel in a Bundle: dataPayload stores the object under DATA_OBJECT, and
 * fromBundle reads it back. The companion helpers forward request messages to the comms layer,
 * passing a delay of 0L unless one is given.
 */
package com.calbeza.component.feeds

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.AppDepComponent
import com.calbeza.component.uiEvents.UIEventValued as MessageType

interface FeedData {
    val dataPayload: Bundle
        get() {
            val bundle = Bundle()
            // The cast requires every implementer to also be Parcelable; otherwise it throws
            // ClassCastException.
            bundle.putParcelable(DATA_OBJECT, this as Parcelable)
            return bundle
        }

    val error: FeedError?
        get() = if (errorDictionary != null && errorDictionary!!.errorCode > 0) {
            errorDictionary
        } else null

    var errorDictionary: FeedError?

    var lastFetchedTime: Long?

    companion object {

        const val DATA_OBJECT = "DataObject"

        fun sendRequestMessage(messageType: MessageType) {
            AppDepComponent.getComponentDep().getOrchestratorInterface().getCommsLayerInterface().sendRequestMessage(messageType.value, null, 0L)
        }

        fun sendRequestMessage(messageType: MessageType, bundle: Bundle?) {
            AppDepComponent.getComponentDep().getOrchestratorInterface().getCommsLayerInterface().sendRequestMessage(messageType.value, bundle, 0L)
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : FeedData> fromBundle(bundle: Bundle): T? {
            val parcelable = bundle.getParcelable<Parcelable>(DATA_OBJECT)
            // Gives null when the key is missing or holds a non-FeedData object; the cast to T is
            // unchecked, so a wrong T fails later at the caller.
            return if (parcelable is FeedData) parcelable as T else null
        }

        fun sendRequestMessageDelayed(messageType: MessageType, delay: Long) {
            // The delay is passed through unchanged.
            AppDepComponent.getComponentDep().getOrchestratorInterface().getCommsLayerInterface().sendRequestMessage(messageType.value, null, delay)
        }
    }
}
