package com.calbeza.component.components.promo_header

import android.os.Parcelable
import com.calbeza.component.adapter_framework.AdapterItem
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * One promotion of the home page header: title, images and the promotion's fields as the home
 * page feed gives them.
 */
@Parcelize
data class PromoPod(
    val title: String? = null,
    val portraitImageUrl: String? = null,
    val landscapeImageUrl: String? = null,
    val termsAndConditionsDictionary: @RawValue Any? = null,
    var callToActionDictionary: @RawValue Any? = null,
    var secondaryCallToActionDictionary: @RawValue Any? = null,
    val debugName: String = ""
) : AdapterItem, Parcelable {

    /**
     * Each call to action carries the promotion's title under PromotionName, so the action it
     * starts can be told apart from the promotion's other actions.
     */
    fun updateCallToActionsWithPromotionName() {
        callToActionDictionary = withPromotionName(callToActionDictionary)
        secondaryCallToActionDictionary = withPromotionName(secondaryCallToActionDictionary)
    }

    private fun withPromotionName(dictionary: Any?): Any? =
        (dictionary as? Map<*, *>)?.plus("PromotionName" to title) ?: dictionary
}
