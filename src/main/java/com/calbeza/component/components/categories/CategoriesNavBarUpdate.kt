package com.calbeza.component.components.categories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the categories nav bar is told to do.
 */
@Parcelize
class CategoriesNavBarUpdate(val event: Event) : Parcelable {

    enum class Event {
        UPDATE_SELECTED_ITEM,
        INIT_CATEGORIES_BUTTONS,
        NAVBAR_FULLY_SHOW
    }
}
