package com.calbeza.component.enums

/**
 * Which list a menu link was read from.
 */
enum class LinkSource {
    LINK_SOURCE_MEMBERS_LINKS,
    LINK_SOURCE_MEMBERS_REGULATORY_LINKS
}
