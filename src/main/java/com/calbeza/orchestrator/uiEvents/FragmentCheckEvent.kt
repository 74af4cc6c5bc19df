/*
 * Carries a Bundle that holds fragment tags and a ResultReceiver as a parcelable UI event, with
 * UIEvent members taken from a UIEventMessageImpl. An asker builds the bundle with getBundle and
 * wraps it with invoke. A handler then reads fragmentTagList and answers through
 * sendRequestCodeFragmentsInBackStack or setRequestCodeNoFragmentsInBackStack, and either call
 * fires the receiver. Because data is a Bundle rather than a generic value, parceling uses
 * writeBundle and readBundle.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the activity whether any of the given fragments is on screen. The answer goes back through
 * the receiver in the bundle, which calls the asker's callback on the main thread.
 */
class FragmentCheckEvent private constructor(val messageType: UIEventMessageType, val data: Bundle? = null,
                              private val delegate: UIEventMessageImpl<Bundle> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = FragmentCheckEvent::class.java.canonicalName ?: ""

        private const val FRAGMENT_TAGS_KEY = "FRAGMENT_TAGS"
        private const val RESULT_RECEIVER_KEY = "RESULT_RECEIVER"
        /**
         * Result codes for the receiver: only 1 makes the callback get true, while 0 or any other
         * code gives false.
         */
        private const val FRAGMENTS_IN_BACK_STACK = 1
        private const val NO_FRAGMENTS_IN_BACK_STACK = 0

        operator fun invoke(bundle: Bundle) =
                FragmentCheckEvent(UIEventMessageType.ARE_FRAGMENTS_IN_BACKSTACK_REQUEST, bundle)

        @JvmStatic
        fun getBundle(callback: (Boolean) -> Unit, fragmentTags: ArrayList<String>): Bundle = Bundle().apply {
            putStringArrayList(FRAGMENT_TAGS_KEY, fragmentTags)
            // The handler on the main looper makes onReceiveResult, and so the callback, run on
            // the main thread whatever thread answers. resultData is ignored.
            putParcelable(RESULT_RECEIVER_KEY, object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    callback(resultCode == FRAGMENTS_IN_BACK_STACK)
                }
            })
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FragmentCheckEvent> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    /**
     * Empty when there is no bundle or the bundle has no list under the tags key.
     */
    val fragmentTagList: List<String>
        get() = data?.getStringArrayList(FRAGMENT_TAGS_KEY) ?: emptyList()

    private fun answer(resultCode: Int) {
        // Does nothing when the bundle is null or holds no receiver. Each call sends once, so
        // answering twice calls the callback twice.
        data?.getParcelable<ResultReceiver>(RESULT_RECEIVER_KEY)?.send(resultCode, null)
    }

    fun sendRequestCodeFragmentsInBackStack() = answer(FRAGMENTS_IN_BACK_STACK)

    fun setRequestCodeNoFragmentsInBackStack() = answer(NO_FRAGMENTS_IN_BACK_STACK)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeBundle(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<FragmentCheckEvent> {

        override fun createFromParcel(parcel: Parcel) =
                FragmentCheckEvent(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readBundle(FragmentCheckEvent::class.java.classLoader),
                        parcel.readParcelable(FragmentCheckEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<FragmentCheckEvent>(size)
    }
}
