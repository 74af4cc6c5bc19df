/*
 * Identifies the Mercenary X game by token or id, and checks whether its incentive feature is
 * enabled; the overloads reduce search items and game dictionaries to a token and an id.
 */
package banner

import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.search.GameSearchItem
import com.calbeza.component.providers.HardcodedFeaturesProvider

/**
 * Mercenaries constants and checkers.
 */
class MercenaryIncentive {

    companion object {
        // Game Constants
        const val MERCENARY_X_GAME_TOKEN = "MERCENARYXF2P"
        const val MERCENARY_X_GAME_ID = 157552

        // Functions
        fun isIncentive(gameToken: String, gameId: Int): Boolean {
            // Matches when either value fits, and the token check ignores case, so "mercenaryxf2p"
            // matches too.
            return gameToken.equals(MERCENARY_X_GAME_TOKEN, true) || gameId == MERCENARY_X_GAME_ID
        }

        fun isIncentive(dictionary: GameSearchItem) : Boolean {
            // A null token or id becomes an empty string or 0, so a match then rests on the other
            // value.
            return isIncentive(dictionary.gameToken ?: "", dictionary.gameId ?: 0)
        }

        fun isIncentive(dictionary: GameDictionary) : Boolean {
            return isIncentive(dictionary.gameToken ?: "", dictionary.gameId ?: 0)
        }

        fun isIncentiveEnabled() = AppDepComponent.getComponentDep()
            .isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.IncentiveMercenaries)
    }
}
