package com.calbeza.orchestrator.providers

import android.os.Bundle
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.call_to_action.CtaOptInRequest
import com.calbeza.component.components.gameinfo.GameInfoEvent
import com.calbeza.component.components.members_menu.MembersMenuEvent
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.feeds.OfferOptInAction

/**
 * Carries out the calls to action of the offer pages. The promotion page and name say where the
 * action came from.
 */
class CtaProvider {

    /**
     * Opens game info for the game with this token; an unknown token opens nothing.
     */
    fun openGameInfo(gameToken: String?, promotionPage: String, promotionName: String) {
        val dep = AppDepComponent.getComponentDep()
        val game = dep.getGamesDictionaryProvider().getGameDictionaryFromToken(gameToken) ?: return
        GameInfoEvent(UIEventMessageType.GAME_INFO_SHOW, dep.getGameInfoProvider().getBundle(game))
    }

    fun launchBingoLobby(promotionPage: String, promotionName: String) {
        val lobby = PragmaticBingoLobby.getGameDictionary(PragmaticBingoLobby.lobbyGameToken)
        AppDepComponent.getComponentDep().getOrchestratorInterface().getGamePlayManagerInterface().presentGame(lobby, false)
    }

    fun join(promotionPage: String, promotionName: String) {
        MembersMenuEvent(UIEventMessageType.MEMBERS_SHOW_JOIN)
    }

    fun deposit(promotionPage: String, promotionName: String) {
        MembersMenuEvent(UIEventMessageType.MEMBERS_SHOW_DEPOSIT)
    }

    /**
     * Asks the server to opt the player in, with the texts the answer is shown with.
     */
    fun optIn(request: CtaOptInRequest, promotionPage: String, promotionName: String) {
        val bundle = Bundle()
        bundle.putString("OFFER_ID", request.offerId)
        bundle.putString("TITLE", request.text)
        bundle.putString("MSG_SUCCESS", request.messageSuccess)
        bundle.putString("MSG_ALREADY_OPT_IN", request.messageAlreadyOptedIn)
        bundle.putString("MSG_ERROR", request.messageError)
        OfferOptInAction.sendRequestMessage(bundle)
    }
}
