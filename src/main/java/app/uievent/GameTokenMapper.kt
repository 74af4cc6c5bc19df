package app.uievent

import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.because_you_played.BecauseYouPlayed

/**
 * Returns the name of the recently played game at index section, paired with this map's tokens for
 * it. The name is empty if unknown. Returns null when no such game exists or its tokens match no
 * dictionary entries.
 */
object GameTokenMapper {
fun mapGameTokens(data: BecauseYouPlayed, section: Int): Pair<String, List<String>>? {
    val tokens = AppDepComponent.getComponentDep().orchestratorInterface.recentlyPlayedGamesProvider.getRecentlyPlayedGamesList()?.toTypedArray()

    val mapKey = tokens?.getOrNull(section)
    val gameTokens = data[mapKey]
    val isFileExist = AppDepComponent.getComponentDep().gamesDictionaryProvider.getGameDictionaryFromToken(mapKey)

    return if (AppDepComponent.getComponentDep().gamesDictionaryProvider.getGameDictionaryListFromGameTokens(gameTokens).isNotEmpty() &&
        mapKey != null
    ) {
        val title = isFileExist?.gameName
        Pair(title ?: "", gameTokens.orEmpty())
    } else null
}
}
