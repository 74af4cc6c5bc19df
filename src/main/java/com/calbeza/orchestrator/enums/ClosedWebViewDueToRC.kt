package com.calbeza.orchestrator.enums

/**
 * Which game, if any, an auth alert (such as a reality check) closed, so it can be brought back
 * once the alert is answered.
 */
enum class ClosedWebViewDueToRC {
    NONE,
    GAME,
    GAME_PRELOADED
}
