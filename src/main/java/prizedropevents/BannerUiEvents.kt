/*
 * Parcelable UI event for the prize-drop banner. It delegates UIEvent to a UIEventMessageImpl,
 * hands itself to that delegate when built, and offers prizeDropStatus as a typed view of the
 * data.
 */
package prizedropevents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import prizedrops.PrizeDropBannerStatus
/**
 * Prize-drop banner events: feed results and show, hide or update the banner.
 */
class BannerUiEvents<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        // Posted on construction: the delegate hands this wrapper to the bus.
        delegate.createMessage(this)
    }

    /**
     * The banner feed of a PRIZE_DROP_BANNER_SUCCESS event; it throws for other events.
     */
    val prizeDropStatus: PrizeDropBannerStatus
        get() = data as PrizeDropBannerStatus

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Data goes through Parcel.writeValue, so it must be of a type a Parcel can write, or
        // writing throws.
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): BannerUiEvents<T> {
            return BannerUiEvents(messageType, data)
        }

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): BannerUiEvents<Any?> {
            return BannerUiEvents(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BannerUiEvents<*>> {
            // Fields are read back in the order writeToParcel wrote them, and the init block then
            // runs again for the rebuilt event.
            override fun createFromParcel(parcel: Parcel): BannerUiEvents<*> {
                return BannerUiEvents<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(BannerUiEvents::class.java.classLoader),
                    delegate = parcel.readParcelable(BannerUiEvents::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<BannerUiEvents<*>?> = arrayOfNulls(size)
        }
    }
}
