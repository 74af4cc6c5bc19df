package com.calbeza.component.components.free_spins

import com.calbeza.component.adapter_framework.AdapterItem
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The free-spins row of the home page.
 */
@Parcelize
data class FreeSpinsDisplayableItem(val order: Int) : AdapterItem, Parcelable
