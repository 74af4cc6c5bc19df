package com.calbeza.orchestrator.providers

import android.os.Bundle
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.call_to_action.CtaOptInRequest
import com.calbeza.component.components.members_menu.MembersMenuEvent
import com.calbeza.component.enums.GameInfoRequestSource
import com.calbeza.component.uiEvents.BottomNavbarEvents
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.feeds.OfferOptInAction

/**
 * The call-to-action buttons of the offers page: play a game, go to the lobby, join, deposit and
 * opt in. The page and promotion name say where the tap came from.
 */
class CtaProvider {

    /**
     * The game's details come back as GAME_DETAIL_DATA_OBTAINED from an offer, and the offer
     * dialog opens the game.
     */
    fun openGameInfo(gameToken: String?, promotionPage: String?, promotionName: String?) {
        AppDepComponent.getComponentDep().orchestratorInterface.contentInterface
            .obtainGameDetailData(gameToken ?: "", GameInfoRequestSource.OFFER_DIALOG)
    }

    /**
     * The casino app's lobby is its featured tab.
     */
    fun launchBingoLobby(promotionPage: String?, promotionName: String?) {
        BottomNavbarEvents(UIEventMessageType.BOTTOM_NAVBAR_SELECT_FEATURED_TAB)
    }

    fun join(promotionPage: String?, promotionName: String?) {
        MembersMenuEvent(UIEventMessageType.MEMBERS_SHOW_JOIN)
    }

    fun deposit(promotionPage: String?, promotionName: String?) {
        MembersMenuEvent(UIEventMessageType.MEMBERS_SHOW_DEPOSIT)
    }

    /**
     * Sends the opt-in with the request's texts; the answer comes back as OFFER_OPTIN_API.
     */
    fun optIn(request: CtaOptInRequest, promotionPage: String?, promotionName: String?) {
        OfferOptInAction.sendRequestMessage(Bundle().apply {
            putString("OFFER_ID", request.offerId)
            putString("TITLE", request.text)
            putString("MSG_SUCCESS", request.messageSuccess)
            putString("MSG_ALREADY_OPT_IN", request.messageAlreadyOptedIn)
            putString("MSG_ERROR", request.messageError)
        })
    }
}
