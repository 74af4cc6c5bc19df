package com.calbeza.component.components.rooms

import com.calbeza.component.components.gamepod.GameDictionary

/**
 * A game asked for by token alone, such as the bingo lobby or a deep-linked game that is not in
 * the games dictionary.
 */
class GamePlayRequest(gameToken: String? = null) : GameDictionary(gameToken = gameToken)
