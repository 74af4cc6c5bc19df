package com.calbeza.orchestrator.pipeline.gamelaunch

import com.calbeza.component.components.gamepod.GameDictionary
import pipeline.PipelineContext

/**
 * The context shared by the operations of one game launch: the game being launched.
 */
class GameLaunchContext(val gameDictionary: GameDictionary) : PipelineContext()
