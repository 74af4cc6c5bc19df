package app.failtoload

import com.calbeza.component.uiEvents.UIEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The fail-to-load notice inside a screen: try again asks that screen's content again.
 */
class ChildFailToLoadFragment : BaseFailToLoadFragment() {
    companion object {
        @JvmField
        val TAG: String = ChildFailToLoadFragment::class.java.canonicalName
    }

    override fun onTryAgain() {
        UIEventMessage.invoke(UIEventMessageType.CONNECTIVITY_FAIL_RETRY)
    }
}
