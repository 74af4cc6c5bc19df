package app.netposition

import android.os.Bundle
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Carries net position data: the config answer and the switch-game request as a Bundle, the net
 * position itself as NetPositionData.
 */
class DataObjectEventDispatcher<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T?,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    fun isNetPositionRequired(): Boolean =
        (data as? Bundle)?.getBoolean(NetPositionProvider.NET_POSITION_REQUIRED_KEY) ?: false

    val redirectGameToken: String?
        get() = (data as? Bundle)?.getString(NetPositionProvider.GAME_TOKEN)

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T?): DataObjectEventDispatcher<T> =
            DataObjectEventDispatcher(messageType, data)
    }
}
