package com.calbeza.component.enums

/**
 * Where the members menu places a link.
 */
enum class LinkPosition {
    LINK_POSITION_GRID,
    LINK_POSITION_LIST,
    LINK_POSITION_REGULATORY
}
