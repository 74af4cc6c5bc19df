/*
 * Carries a UI event whose payload is either a Bundle holding a callback receiver or a plain
 * value, keeping it in data and passing it to a UIEventMessageImpl delegate, to which each UIEvent
 * call shown here is forwarded. One factory wraps a SystemOrientationListener in a ResultReceiver
 * stored in a Bundle; setSystemOrientation later takes that receiver out and sends it a code,
 * which reaches the listener. systemUIVisibility instead reads the payload as an Int, so each
 * accessor fits only messages built by the matching factory. Parceling writes the type name, data
 * and delegate in that order, and ParcelCreator reads them back the same way.
 */
package com.calbeza.component.uiEvents

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import com.calbeza.component.interfaces.UIEvent
import java.util.concurrent.atomic.AtomicLong

class SystemUIEventMessage<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                                      private val delegate : UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)) :UIEvent,
    Parcelable {

    init {
        delegate.createMessage(this)
    }

    override fun persistEvent() {
        delegate.persistEvent()
    }

    override fun persistEvent(message: UIEvent) {
        delegate.persistEvent(message)
    }

    override fun describeContents(): Int = 0

    override fun getDataObject(): Any? {
        return delegate.dataObject
    }

    /**
     * Casts the payload the delegate reports, so this works only when it is an Int, as passed to
     * the generic invoke. A Bundle or null makes the cast throw.
     */
    val systemUIVisibility
        get() = dataObject as Int


    override fun getUIEventType(): UIEventMessageType? {
        return delegate.uiEventType
    }

    override fun getUiEventCacheTag(): String {
        return delegate.uiEventCacheTag
    }

    override fun getUniqueEventId(): Long {
        return delegate.uniqueEventId
    }

    override fun isAllowedToBeStoredInOnSavedInstanceState(): Boolean {
        return delegate.isAllowedToBeStoredInOnSavedInstanceState
    }

    override fun isPersistent() = delegate.isPersistent
    override fun setPersistent(value: Boolean) = delegate.setPersistent(value)

    /**
     * Needs the delegate's payload to be the Bundle built by createResultReceiver. For example,
     * setSystemOrientation(5) sends result code 5 with no extra data, onReceiveResult gets 5, and
     * listener.systemOrientation(5) is called. Any other payload makes one of the casts throw.
     */
    fun setSystemOrientation(systemVisibility: Int) {
        val bundle = dataObject as Bundle
        val systemOrientationReceiver = bundle.getParcelable(SYSTEM_RESULT_RECEIVER_KEY) as ResultReceiver
        systemOrientationReceiver.send(systemVisibility, null)
    }

    override fun isTransient() = delegate.isTransient
    override fun setTransient(value: Boolean) = delegate.setTransient(value)

    override fun setUniqueEventId(uniqueEventId: AtomicLong) {
        delegate.setUniqueEventId(uniqueEventId)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeString(messageType.name)
            writeValue(data)
            writeParcelable(delegate, flags)
        }
    }

    companion object {

        const val ADJUSTABLE = 16
        const val ADJUSTABLE_ON_WEBVIEW = 32
        const val HIDDEN = 51
        const val VISIBLE = 20

        const val SYSTEM_RESULT_RECEIVER_KEY = "SYSTEM_RESULT_RECEIVER"

        operator fun invoke(messageType: UIEventMessageType, systemUIVisibility: SystemOrientationListener) : SystemUIEventMessage<Bundle> =
            SystemUIEventMessage(messageType = messageType, data = createResultReceiver(systemUIVisibility))

        /**
         * T must be a type Parcel.writeValue can marshal, or writeToParcel throws.
         */
        operator fun <T> invoke(messageType: UIEventMessageType, data: T) : SystemUIEventMessage<T> =
            SystemUIEventMessage(messageType = messageType, data = data)

        // Wraps the listener in a ResultReceiver so the orientation result can be sent back through the bundle
        private fun createResultReceiver(systemUIVisibility: SystemOrientationListener): Bundle {
            // With a null Handler the result is not posted to a looper, so within one process the
            // listener runs on the thread that calls send.
            val systemResultReceiver = object : ResultReceiver(null) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    super.onReceiveResult(resultCode, resultData)
                    systemUIVisibility.systemOrientation(resultCode)
                }
            }
            val bundle = Bundle()
            bundle.putParcelable(SYSTEM_RESULT_RECEIVER_KEY, systemResultReceiver)
            return bundle
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SystemUIEventMessage<*>> = ParcelCreator()
    }

    interface SystemOrientationListener{
        fun systemOrientation(systemVisibility: Int)
    }

    class ParcelCreator : Parcelable.Creator<SystemUIEventMessage<*>> {
        /**
         * Reads fields in writeToParcel's order. A null or unknown type name throws before any
         * message is built.
         */
        override fun createFromParcel(parcel: Parcel): SystemUIEventMessage<*> {
            return SystemUIEventMessage(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(SystemUIEventMessage::class.java.classLoader),
                    delegate = parcel.readParcelable(SystemUIEventMessage::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<SystemUIEventMessage<*>?> {
            return arrayOfNulls(size)
        }
    }
}
