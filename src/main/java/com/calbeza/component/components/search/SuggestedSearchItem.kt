package com.calbeza.component.components.search

import android.os.Parcelable
import com.calbeza.component.adapter_framework.AdapterItem
import kotlinx.parcelize.Parcelize

/**
 * A suggested-search row, shown while the query is empty.
 */
@Parcelize
class SuggestedSearchItem(val suggestedSearch: SuggestedSearch?) : AdapterItem, Parcelable
