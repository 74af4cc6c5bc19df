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
}
