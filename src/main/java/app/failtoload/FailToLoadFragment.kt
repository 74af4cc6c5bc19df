package app.failtoload

import com.calbeza.component.AppDepComponent
import com.calbeza.component.uiEvents.UIEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.uiEvents.OrchestratorUIEvent

/**
 * The fail-to-load screen. Try again tells the screens to request their content again, has the
 * event cache ask again for the home page and games content that is still missing and, before the
 * startup checks have passed, also starts them over from the splash screen.
 */
open class FailToLoadFragment : BaseFailToLoadFragment() {
    companion object {
        @JvmField
        val TAG: String = FailToLoadFragment::class.java.canonicalName
    }

    override fun onTryAgain() {
        UIEventMessage.invoke(UIEventMessageType.CONNECTIVITY_FAIL_RETRY)
        AppDep.dep.eventCache.postEvents(AppDep.dep.gamesHomePageProvider)
        AppDep.dep.eventCache.postEvents(AppDep.dep.gamesAllProvider)
        if (!AppDepComponent.getComponentDep().userConstantsInterface.isValidated) {
            OrchestratorUIEvent.invoke(UIEventMessageType.SPLASH_SCREEN_PRESENT)
        }
    }
}
