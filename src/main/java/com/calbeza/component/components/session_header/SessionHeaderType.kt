/*
 * Enumerates the session header variants: navigation bar, in-game overlay and inline forms, plus
 * region-specific headers.
 */
package com.calbeza.component.components.session_header

enum class SessionHeaderType {
    NAV_BAR,
    GAME_PLAY_OVERLAY,
    NAV_BAR_SLOTS,
    GAME_PLAY_INLINE_SLOTS,
    GAME_PLAY_NET_POSITION,
    NAV_BAR_NL,
    GAME_PLAY_INLINE_NL,
    GAME_PLAY_INLINE_US,
    ONTARIO,
    SWEDEN_HEADER,
    DENMARK_HEADER,
    USA_HEADER,
    GAME_PLAY_INLINE_DK,
    NAV_BAR_ROW,
    NAV_BAR_ROW_INLINE,
    SERBIA_HEADER,

}
