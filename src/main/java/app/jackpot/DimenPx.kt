package app.jackpot

import com.calbeza.component.AppDepComponent

/**
 * A dimension resource id read as whole pixels from the app's resources.
 */
internal val Int.px: Int
    get() = AppDepComponent.getComponentDep().getAppContext().resources.getDimensionPixelSize(this)
