package u4

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize

/**
 * Bus message for the top bar that carries only its type (LOCALIZED_STRINGS_UPDATED); posted when
 * built.
 */
@Parcelize
class UiEvent(
    val messageType: UIEventMessageType,
    private val delegate: UIEventMessageImpl<Any> = UIEventMessageImpl(messageType, null)
) : UIEvent by delegate, Parcelable {

    init {
        delegate.createMessage(parent = this)
    }
}
