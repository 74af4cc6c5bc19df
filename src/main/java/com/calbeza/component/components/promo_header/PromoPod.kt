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
    val callToActionDictionary: @RawValue Any? = null,
    val secondaryCallToActionDictionary: @RawValue Any? = null,
    val debugName: String = ""
) : AdapterItem, Parcelable
