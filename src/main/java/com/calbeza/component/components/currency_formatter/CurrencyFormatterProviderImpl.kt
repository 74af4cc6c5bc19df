package com.calbeza.component.components.currency_formatter

import com.calbeza.component.AbstractComponent
import com.calbeza.component.AppDepComponent
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Writes amounts in the user's currency format. Without a format the amount is written with two
 * decimals and the user's currency code in front; an amount that is not a number gives "NaN".
 */
class CurrencyFormatterProviderImpl : AbstractComponent(), CurrencyFormatter {

    override fun getFormattedAmount(arg: Number?): String {
        val amount = arg?.toString()?.toBigDecimalOrNull() ?: return CurrencyFormatter.NOT_A_NUMBER
        val dictionary = AppDepComponent.getComponentDep().contentProviderInterface.currencyFormatDictionary
        val decimals = dictionary?.decimalPlaces ?: DEFAULT_DECIMALS
        val number = formatNumber(amount.setScale(decimals, RoundingMode.HALF_UP),
            dictionary?.decimalSeparator ?: ".", dictionary?.groupingSeparator ?: ",")
        val pattern = dictionary?.formatPattern
        return if (pattern != null) {
            pattern.replace(CurrencyFormatter.PLACEHOLDER, number)
        } else {
            val code = dictionary?.currencyCode ?: AppDepComponent.getComponentDep().userConstantsInterface.currencyCode
            if (code.isNullOrEmpty()) number else "$code $number"
        }
    }

    /**
     * The text holds the goal at "{0}"; a goal that is not a number is left as it came.
     */
    override fun getFormattedDualDropAmount(template: String?, goalAmount: String?): String {
        val text = template ?: return ""
        val goal = goalAmount?.toBigDecimalOrNull()?.let { getFormattedAmount(it) } ?: goalAmount ?: ""
        return text.replace(CurrencyFormatter.PLACEHOLDER, goal)
    }

    private fun formatNumber(amount: BigDecimal, decimalSeparator: String, groupingSeparator: String): String {
        val plain = amount.abs().toPlainString()
        val integerPart = plain.substringBefore('.')
        val fractionPart = plain.substringAfter('.', "")
        val grouped = integerPart.reversed().chunked(3).joinToString(groupingSeparator).reversed()
        val sign = if (amount.signum() < 0) "-" else ""
        return sign + grouped + if (fractionPart.isEmpty()) "" else decimalSeparator + fractionPart
    }

    override fun isShutdownRequired(): Boolean = false

    override fun reInitialise() {}

    override fun shutdownProcess() {}

    companion object {
        private const val DEFAULT_DECIMALS = 2
    }
}
