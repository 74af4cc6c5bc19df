package com.calbeza.orchestrator.providers.jackpots

import com.calbeza.component.AbstractComponent
import com.calbeza.component.components.jackpot_slider.JackpotsOfSliderInterface
import com.calbeza.component.interfaces.JackpotProvider2
import com.calbeza.component.interfaces.JackpotProviders

/**
 * The jackpot amounts that game pods and jackpot sliders show. No feed of this app hands amounts
 * to it, so none is known: a pod shows no jackpot and a slider no amount.
 */
class JackpotProvider : AbstractComponent(), JackpotProviders {

    override fun getJackpotsOfGamePodProvider(): JackpotProvider2 = object : JackpotProvider2 {
        override fun isJackpotEnabled(gameId: Int, jackpotData: Triple<String, Int, Int>) = false

        override fun getJackpot(gameId: Int, jackpotData: Triple<String, Int, Int>): String? = null
    }

    override fun getJackpotsOfSliderProvider(): JackpotsOfSliderInterface = object : JackpotsOfSliderInterface {
        override fun getJackpotValue(jackpotName: String): String? = null
    }

    override fun isShutdownRequired(): Boolean = false

    override fun shutdownProcess() {}

    override fun reInitialise() {}
}
