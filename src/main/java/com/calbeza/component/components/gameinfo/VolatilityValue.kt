/*
 * Maps volatility labels to four levels and to matching drawable icons. The `getByValue` method
 * scans the entries for a case-insensitive match on their `type` string, and `setVolatilityImage`
 * uses the result to choose an icon and make the ImageView visible.
 */
package com.calbeza.component.components.gameinfo

import android.view.View
import android.widget.ImageView
import com.calbeza.component.DrawableResourceIds

enum class VolatilityValue(val type: String) {

    Low("low"), Medium("medium"), High("high"), VeryHigh("very high");

    companion object {
        /**
         * For example, "Very High" matches VeryHigh, but "veryhigh" returns null because the space
         * must match.
         */
        fun getByValue(type: String) : VolatilityValue? {
            values().forEach {
                if(it.type.equals(type, ignoreCase = true))
                    return it
            }

            return null
        }

        // Shows the matching volatility icon; unknown values leave the image untouched
        fun setVolatilityImage(volatility: CharSequence, volatilityImage: ImageView) {
            val imageRes = when (getByValue(volatility.toString())) {
                Low -> DrawableResourceIds.volatility_12_5
                Medium -> DrawableResourceIds.volatility_37_5
                High -> DrawableResourceIds.volatility_62_5
                VeryHigh -> DrawableResourceIds.volatility_87_5
                null -> return
            }

            volatilityImage.visibility = View.VISIBLE
            volatilityImage.setImageResource(imageRes)
        }
    }
}
