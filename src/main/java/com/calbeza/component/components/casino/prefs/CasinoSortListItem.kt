package com.calbeza.component.components.casino.prefs

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One sort option of the casino games page: its label, what it sorts by and, for a directional
 * option, the direction ("ASC" or "DESC", null until chosen). parameterBundle goes to the sort
 * menu when it opens.
 */
@Parcelize
class CasinoSortListItem(
    val text: Int,
    val identifier: SortListIdentifier,
    val isDirectional: Boolean = false,
    var direction: String? = null,
    val parameterBundle: Bundle? = null
) : Parcelable
