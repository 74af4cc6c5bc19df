package appflavor

import com.calbeza.component.AppDepComponent
import com.calbeza.component.providers.HardcodedFeaturesProvider

/**
 * Which app this build is. The casino app opens a game straight from an offer; the other one
 * shows the game's detail page first.
 */
object AppFlavor {
    @JvmStatic
    fun isCasinoApp(): Boolean = AppDepComponent.getComponentDep().hardcodedFeaturesProvider
        .isFeatureEnabled(HardcodedFeaturesProvider.ProductFeature.CasinoSplash)
}
