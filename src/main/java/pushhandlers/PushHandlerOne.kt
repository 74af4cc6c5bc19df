package pushhandlers

import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.websocket.push_message.PushMessageHandler
import com.calbeza.component.components.websocket.push_message.plugins.GamingPushMessageType
import com.calbeza.component.interfaces.SessionRefreshListener

/**
 * A gaming bonus was credited: the balances are refreshed.
 */
class PushHandlerOne : PushMessageHandler {
    override val type = GamingPushMessageType.GamingBonus

    override fun handle(message: String) {
        AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited
            .refreshSession(object : SessionRefreshListener {
                override fun onComplete(isSuccessful: Boolean) {}
            })
    }
}
