package com.calbeza.component.components.search

import android.os.Parcelable
import com.calbeza.component.adapter_framework.AdapterItem
import kotlinx.parcelize.Parcelize

/**
 * The single row shown when a search, or the recent list, has nothing to show.
 */
@Parcelize
class NoResultsItem : AdapterItem, Parcelable
