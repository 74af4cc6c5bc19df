/*
 * Runs the pregame offer step of game launch. execute completes at once when the MyOffers feature
 * is off or the offer dialog provider returns false for the game's dictionary; otherwise the
 * operation stays open. A subscribed offer dialog event carrying the dialog's action result is
 * reposted on the delivering thread's looper and then turned into completion or an offer error.
 */
package com.calbeza.orchestrator.pipeline.gamelaunch.operations

import android.os.Handler
import android.os.Looper
import com.calbeza.component.AppDepComponent.componentDep
import com.calbeza.component.components.offers.OfferActionResult
import com.calbeza.component.components.offers.OfferDialogEvent
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep.Companion.dep
import com.calbeza.orchestrator.pipeline.gamelaunch.GameLaunchOperation
import com.calbeza.orchestrator.pipeline.gamelaunch.GameLaunchPipelineErrorCode
import app.eventbus.EventSubscriber

class PregameOfferDialogOperation : GameLaunchOperation() {

    @EventSubscriber
    fun onEventMessage(event: OfferDialogEvent<*>) {
        when(event.uiEventType) {
            UIEventMessageType.PREGAME_OFFER_DIALOG_ACTION_RESULT -> {
                // If the delivering thread has no looper, myLooper() is null and the result is
                // dropped, so the operation keeps waiting.
                Looper.myLooper()?.let { looper ->
                    Handler(looper).post { handlePregameDialogOfferActionResult(event.offerDialogActionResult) }
                }
            }
            else -> {}
        }
    }

    private fun handlePregameDialogOfferActionResult(result: OfferActionResult) {
        // CONTINUE_GAME_LAUNCH and RELOAD_GAME both let the launch go on, ABORT fails it with the
        // offer error code, and any other result is ignored, leaving the operation open.
        when(result) {
            OfferActionResult.CONTINUE_GAME_LAUNCH, OfferActionResult.RELOAD_GAME -> onComplete()
            OfferActionResult.ABORT -> onFailure(GameLaunchPipelineErrorCode.offerError())
            else -> {}
        }
    }

    override fun execute() {
        // Because of short-circuiting, handlePreGameOffers is only called when the feature is
        // enabled.
        if (!dep.isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.MyOffers) || !componentDep.offerDialogProvider.handlePreGameOffers(gameLaunchContext.gameDictionary)) {
            onComplete()
        }
    }
}
