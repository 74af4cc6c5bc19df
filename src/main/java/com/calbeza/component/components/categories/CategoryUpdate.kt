package com.calbeza.component.components.categories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What a category page is told to do, with the category position or data it concerns.
 */
@Parcelize
class CategoryUpdate<out T> private constructor(val event: Event, val categoryPosition: @RawValue T? = null) : Parcelable {

    companion object {
        operator fun invoke(event: Event) = CategoryUpdate<Any>(event)

        operator fun <T> invoke(event: Event, categoryPosition: T?) = CategoryUpdate(event, categoryPosition)
    }

    enum class Event {
        CONNECTIVITY_FAIL_RETRY,
        CORE_CONTENT_UPDATED,
        CATEGORY_GAMES_UPDATED,
        CATEGORIES_ON_NAVBAR_BUTTON_CLICKED,
        CATEGORIES_ON_NAVBAR_SAME_BUTTON_CLICKED,
        DEEP_LINK_CLEAR
    }
}
