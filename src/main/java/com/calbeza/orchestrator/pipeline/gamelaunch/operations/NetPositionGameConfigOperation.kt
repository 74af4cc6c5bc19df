package com.calbeza.orchestrator.pipeline.gamelaunch.operations

import app.eventbus.EventSubscriber
import app.netposition.DataObjectEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep.Companion.dep
import com.calbeza.orchestrator.pipeline.gamelaunch.GameLaunchOperation

/**
 * In a market with the net position header, asks the server whether the game needs it, so the
 * net position provider knows before the game screen picks its session header. The answer, or its
 * failure, completes the step.
 */
class NetPositionGameConfigOperation : GameLaunchOperation() {

    override fun execute() {
        if (dep.contentProvider.isNetPositionEnabled) {
            dep.contentProvider.requestNetPositionGameConfig(gameLaunchContext.gameDictionary.gameToken, false, false)
        } else {
            onComplete()
        }
    }

    @EventSubscriber
    fun onEventMessage(event: DataObjectEventDispatcher<*>) {
        when (event.uiEventType) {
            UIEventMessageType.NET_POSITION_GAME_CONFIG_API, UIEventMessageType.NETWORK_REQUEST_FAILURE_NET_POSITION_GAME_CONFIG -> onComplete()
            else -> {}
        }
    }
}
