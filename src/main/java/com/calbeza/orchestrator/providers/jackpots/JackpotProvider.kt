package com.calbeza.orchestrator.providers.jackpots

import com.calbeza.component.AbstractComponent
import com.calbeza.component.components.jackpot_slider.JackpotsOfSliderInterface
import com.calbeza.component.interfaces.JackpotProvider2
import com.calbeza.component.interfaces.JackpotProviders

/**
 * The jackpot amounts that game pods and jackpot sliders show, by jackpot code. An amount is known
 * once it has been set; a pod shows its jackpot only then.
 */
class JackpotProvider : AbstractComponent(), JackpotProviders {
    private val amounts = HashMap<String, String>()

    fun setJackpot(jackpotCode: String, amount: String?) {
        if (amount == null) amounts.remove(jackpotCode) else amounts[jackpotCode] = amount
    }

    override fun getJackpotsOfGamePodProvider(): JackpotProvider2 = object : JackpotProvider2 {
        override fun isJackpotEnabled(gameId: Int, jackpotData: Triple<String, Int, Int>) = amounts.containsKey(jackpotData.first)

        override fun getJackpot(gameId: Int, jackpotData: Triple<String, Int, Int>) = amounts[jackpotData.first]
    }

    override fun getJackpotsOfSliderProvider(): JackpotsOfSliderInterface = object : JackpotsOfSliderInterface {
        override fun getJackpotValue(jackpotName: String) = amounts[jackpotName]
    }

    override fun isShutdownRequired(): Boolean = false

    override fun shutdownProcess() {
        amounts.clear()
    }

    override fun reInitialise() {}
}
