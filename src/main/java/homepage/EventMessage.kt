/*
 * A parcelable bus event with an optional value of type T; building it, including when Parcelize
 * reads one back, calls createMessage on its delegate, which also backs its UIEvent members.
 */
package homepage

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Bus message of the home page (HOME_PAGE_UPDATE); posted when built.
 */
@Parcelize
class EventMessage<out T>(
    val messageType: UIEventMessageType,
    val data: @RawValue T? = null,
    private val delegate: UIEventMessageImpl<@RawValue T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        delegate.createMessage(parent = this)
    }
}
