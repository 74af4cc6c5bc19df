package com.calbeza.component.utilities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Locale and clipboard helpers.
 */
object LocaleUtils {

    /**
     * A context in the enforced locale (a language tag such as "en-GB"), or the context itself
     * when none is enforced.
     */
    @JvmStatic
    fun filterLocale(context: Context, enforcedLocale: String?): Context {
        if (enforcedLocale.isNullOrEmpty()) return context
        val locale = Locale.forLanguageTag(enforcedLocale)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    @JvmStatic
    fun filterLocale(context: Context, enforcedLocale: Locale?): Context =
        filterLocale(context, enforcedLocale?.toLanguageTag())

    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
