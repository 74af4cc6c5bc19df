package com.calbeza.component.utilities

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.calbeza.component.AppDepComponent

/**
 * Accessibility state of the device.
 */
object AccessibilityUtils {
    /**
     * Whether touch exploration, as with a screen reader, is on.
     */
    fun isAccessibilityMode(): Boolean {
        val manager = AppDepComponent.getComponentDep().appContext
            .getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return manager?.isEnabled == true && manager.isTouchExplorationEnabled
    }

    /**
     * The URL with the query parameter that asks the members pages for their accessible form.
     */
    fun applyAccessibilityParam(url: UrlWrapper): UrlWrapper {
        val separator = if (url.contains("?")) "&" else "?"
        return UrlWrapper(url.toString() + separator + "accessibility=1")
    }
}
