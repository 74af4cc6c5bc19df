package com.calbeza.component.enums

/**
 * What a menu or help link does. value is the type's name in the content feed.
 */
enum class LinkType(val value: String) {
    LINK_TYPE_ALT_LOGIN("AltLogin"),
    LINK_TYPE_EXTERNAL("External"),
    LINK_TYPE_HELP("Help"),
    LINK_TYPE_LOGOUT("Logout"),
    LINK_TYPE_MEMBERS("Members"),
    LINK_TYPE_MENU_TABS("MenuTabs"),
    LINK_TYPE_RESPONSIBLE_GAMBLING("ResponsibleGambling"),
    LINK_TYPE_SHOW_BALANCE("ShowBalance"),
    LINK_TYPE_UNKNOWN("Unknown"),
    LINK_TYPE_USER_DATA("UserData")
}
