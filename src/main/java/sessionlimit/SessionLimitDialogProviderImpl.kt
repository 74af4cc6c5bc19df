package sessionlimit

import com.calbeza.component.AppDepComponent
import com.calbeza.component.providers.BaseProvider

/**
 * A logged-in player sees their limits before each game; the limits come from the user-limits
 * request.
 */
class SessionLimitDialogProviderImpl : BaseProvider(), SessionLimitDialogProvider {

    override fun shouldSendRequestMessage(): Boolean =
        AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited.isAuthenticated()

    override fun sendRequestMessage() {
        AppDepComponent.getComponentDep().contentProviderInterface.requestSessionLimit()
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            super.handleIncomingEvents(getUiEvent())
        }
    }

    override fun isShutdownRequired(): Boolean = true
}
