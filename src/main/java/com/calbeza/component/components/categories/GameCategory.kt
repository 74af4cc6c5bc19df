package com.calbeza.component.components.categories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One games category from the core content. The urlFriendlyName keys the category's games feed.
 */
@Parcelize
data class GameCategory(
    var id: Int = 0,
    var description: String? = null,
    var urlFriendlyName: String? = null,
    var imagePath: String? = null,
    var activeImagePath: String? = null,
    var hasActiveImagePath: Boolean = false,
    var gameTokens: List<String>? = null
) : Parcelable
