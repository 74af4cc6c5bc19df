package com.calbeza.component.components.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One suggested search of the search content: the text a tap puts into the search field.
 */
@Parcelize
data class SuggestedSearch(val text: String? = null) : Parcelable
