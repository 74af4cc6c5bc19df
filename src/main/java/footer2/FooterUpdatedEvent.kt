/*
 * A parcelable bus event carrying an optional value of type T; its UIEventMessageImpl delegate
 * supplies the UIEvent members.
 */
package footer2

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Bus message for the footer (FOOTER_BUILD_FOOTER, FOOTER_INIT_CODE_FISCALE); posted when built.
 */
@Parcelize
class FooterUpdatedEvent<out T>(
    val messageType: UIEventMessageType,
    val data: @RawValue T? = null,
    private val delegate: UIEventMessageImpl<@RawValue T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    /**
     * Parcelize's creator calls this constructor, so this also runs for an event read back from a
     * parcel.
     */
    init {
        delegate.createMessage(parent = this)
    }
}
