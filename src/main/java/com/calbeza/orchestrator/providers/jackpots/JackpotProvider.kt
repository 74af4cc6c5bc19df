package com.calbeza.orchestrator.providers.jackpots

import com.calbeza.component.AbstractComponent
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.jackpot_slider.JackpotsOfSliderInterface
import com.calbeza.component.interfaces.JackpotProvider2
import com.calbeza.component.interfaces.JackpotProviders

/**
 * The jackpot amounts that game pods and jackpot sliders show, by jackpot name (a pod's jackpot
 * code): the community and weekly jackpots of the shoveler's jackpot club topic, which the dual
 * drop provider follows. Any other jackpot has no amount: a pod shows no jackpot and a slider no
 * amount.
 */
class JackpotProvider : AbstractComponent(), JackpotProviders {

    private fun amount(jackpotName: String): String? {
        val club = AppDepComponent.getComponentDep().orchestratorInterface.dualDropProviderInterface ?: return null
        val amount = when (jackpotName) {
            COMMUNITY -> club.communityJackpotAmount
            WEEKLY -> club.weeklyJackpotAmount
            else -> null
        }
        return amount?.let { club.formatAmount(it) }
    }

    override fun getJackpotsOfGamePodProvider(): JackpotProvider2 = object : JackpotProvider2 {
        override fun isJackpotEnabled(gameId: Int, jackpotData: Triple<String, Int, Int>) = amount(jackpotData.first) != null

        override fun getJackpot(gameId: Int, jackpotData: Triple<String, Int, Int>): String? = amount(jackpotData.first)
    }

    override fun getJackpotsOfSliderProvider(): JackpotsOfSliderInterface = object : JackpotsOfSliderInterface {
        override fun getJackpotValue(jackpotName: String): String? = amount(jackpotName)
    }

    override fun isShutdownRequired(): Boolean = false

    override fun shutdownProcess() {}

    override fun reInitialise() {}

    private companion object {
        const val COMMUNITY = "Community"
        const val WEEKLY = "Weekly"
    }
}
