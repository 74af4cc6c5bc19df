package com.calbeza.component.enums

import com.calbeza.component.AppDepComponent

/**
 * The regulated markets the app serves. Each lists the country codes, or for US states and Canadian
 * provinces the area codes, that belong to it. ROW takes every place no other market lists.
 */
enum class AppMarket(val areas: List<String>) {
    Denmark(listOf("DK")),
    Netherlands(listOf("NL")),
    NewJersey(listOf("NJ")),
    Oceania(listOf("AU", "NZ")),
    Ontario(listOf("ON")),
    Pennsylvania(listOf("PA")),
    ROW(emptyList()),
    Serbia(listOf("RS")),
    Sweden(listOf("SE"));

    companion object {
        /**
         * The market that lists the code, or ROW.
         */
        fun getAppMarket(code: String?): AppMarket = entries.firstOrNull { code != null && code in it.areas } ?: ROW

        fun checkAppMarketExists(code: String?): Boolean = entries.any { code != null && code in it.areas }

        fun isCurrentAppMarket(appMarket: AppMarket): Boolean =
            AppDepComponent.getComponentDep().dynamicConstantsInterface.appMarket == appMarket
    }
}
