package pushhandlers

import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.websocket.push_message.PushMessageHandler
import com.calbeza.component.components.websocket.push_message.plugins.GamingPushMessageType
import com.calbeza.component.interfaces.SessionRefreshListener
import org.json.JSONObject

/**
 * A gaming bonus was credited: the balances are refreshed, and a message that names its bonus
 * dialog type ({"messageType": 1..6, "amount": "12.50", "urlOfferId": "7001"}) shows the bonus dialog.
 */
class PushHandlerOne : PushMessageHandler {
    override val type = GamingPushMessageType.GamingBonus

    override fun handle(message: String) {
        AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited
            .refreshSession(object : SessionRefreshListener {
                override fun onComplete(isSuccessful: Boolean) {}
            })
        val bonus = JSONObject(message)
        if (bonus.has("messageType")) {
            AppDepComponent.getComponentDep().bonusDialogProvider.showBonusDialog(
                bonus.getInt("messageType"), bonus.optString("amount", null), bonus.optString("urlOfferId", null))
        }
    }
}
