package com.calbeza.component.components.categories

import android.content.Context
import android.util.AttributeSet
import com.calbeza.component.widgets.NavigationItem

/**
 * A button of the categories nav bar: a navigation item styled by the given attribute.
 */
class CategoriesNavbarItem(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
    NavigationItem(context, attrs, defStyleAttr)
