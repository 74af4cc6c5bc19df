package com.calbeza.component.providers

import com.calbeza.component.AbstractComponent
import com.calbeza.component.AppDepComponent
import com.calbeza.component.feeds.LocalizedStrings

/**
 * The texts the server sends, by section and name. A text the server has not sent falls back to
 * the app's own string resource.
 */
class StringsProvider : AbstractComponent() {

    @Volatile
    private var strings: Map<String?, Map<String?, String?>>? = null

    val isEmpty: Boolean
        get() = strings.isNullOrEmpty()

    fun updateContent(localizedStrings: LocalizedStrings) {
        strings = localizedStrings.localizedStringsMap
    }

    fun getString(section: String, name: String, fallbackResId: Int): String =
        strings?.get(section)?.get(name) ?: AppDepComponent.getComponentDep().appContext.getString(fallbackResId)

    override fun isShutdownRequired(): Boolean = false

    override fun reInitialise() {
    }

    override fun shutdownProcess() {
    }
}
