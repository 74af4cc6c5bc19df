package app.failtoload

import com.calbeza.component.AppDepComponent
import com.calbeza.component.uiEvents.UIEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.uiEvents.OrchestratorUIEvent

/**
 * The fail-to-load screen. Before the startup checks have passed, try again starts them over from
 * the splash screen; afterwards it tells the screens to request their content again.
 */
open class FailToLoadFragment : BaseFailToLoadFragment() {
    companion object {
        @JvmField
        val TAG: String = FailToLoadFragment::class.java.canonicalName
    }

    override fun onTryAgain() {
        if (AppDepComponent.getComponentDep().userConstantsInterface.isValidated) {
            UIEventMessage.invoke(UIEventMessageType.CONNECTIVITY_FAIL_RETRY)
        } else {
            OrchestratorUIEvent.invoke(UIEventMessageType.SPLASH_SCREEN_PRESENT)
        }
    }
}
