package com.calbeza.component.components.search

import android.os.Parcelable
import com.calbeza.component.adapter_framework.AdapterItem
import kotlinx.parcelize.Parcelize

/**
 * The header row above the suggested searches.
 */
@Parcelize
class ExampleSearchHeaderItem : AdapterItem, Parcelable
