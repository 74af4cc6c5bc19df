package com.calbeza.component.components.casino.categories

import android.os.Parcelable
import com.calbeza.component.adapter_framework.AdapterItem
import kotlinx.parcelize.Parcelize

/**
 * A category row of the casino categories drawer, copied from a GameCategory. Kept in the saved
 * state as the filtered selection.
 */
@Parcelize
data class CasinoCategory(
    val id: Int,
    val description: String?,
    val urlFriendlyName: String?,
    val imagePath: String?,
    val activeImagePath: String?
) : AdapterItem, Parcelable
