/*
 * Answers a push by refreshing the session; the message text is never read.
 */
package pushhandlers

import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.websocket.push_message.PushMessageHandler
import com.calbeza.component.components.websocket.push_message.plugins.GamingPushMessageType
import com.calbeza.component.interfaces.SessionRefreshListener

/**
 * A big prize was paid: the balances are refreshed.
 */
class PushHandlerFour : PushMessageHandler {
    override val type = GamingPushMessageType.BigPrize

    override fun handle(message: String) {
        AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited
            .refreshSession(object : SessionRefreshListener {
                // The refresh result is ignored; a failed refresh is neither retried nor reported
                // here.
                override fun onComplete(isSuccessful: Boolean) {}
            })
    }
}
