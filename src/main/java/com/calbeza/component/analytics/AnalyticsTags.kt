/*
 * Holds, as enum constants, the exact strings reported to analytics, so callers name a constant
 * and read its tag, key or value instead of writing the text. Renaming a constant leaves the
 * reported string unchanged, while editing a string changes what analytics receives.
 */
package com.calbeza.component.analytics

/**
 * The names the app reports to analytics: screens, events, attribute keys and attribute values.
 */
object AnalyticsTags {

    /**
     * In all four enums, each string is its constant's name with underscores turned into spaces
     * and each word capitalised; for example, GAME_INFO gives "Game Info". The constants are kept
     * in alphabetical order.
     */
    enum class Screens(val tag: String) {
        CATEGORY("Category"),
        FAVOURITES("Favourites"),
        FEATURED("Featured"),
        GAMES("Games"),
        GAME_INFO("Game Info"),
        MY_OFFERS_TAB("My Offers Tab"),
        OFFERS("Offers"),
        PASSCODE_LOGIN_DIALOG("Passcode Login Dialog"),
        RECENT("Recent"),
        ROOMS("Rooms"),
        SEARCH("Search"),
        TOPIC("Topic"),
        TOPIC_LIST("Topic List");

        companion object {
            /**
             * Game play is named by a companion constant rather than an entry, so it does not
             * appear in entries and valueOf cannot return it.
             */
            const val gamePlayTag = "Game Play"
        }
    }

    /**
     * Event names, read through tag like the screen names.
     */
    enum class Events(val tag: String) {
        BOTTOM_TAB_BAR_TAPPED("Bottom Tab Bar Tapped"),
        CATEGORY_CHANGED("Category Changed"),
        CATEGORY_DRAWER_COLLAPSED_TAPPED("Category Drawer Collapsed Tapped"),
        CATEGORY_FILTER_CLOSED("Category Filter Closed"),
        CATEGORY_FILTER_VIEWED("Category Filter Viewed"),
        CATEGORY_SHOW_ALL_TAPPED("Category Show All Tapped"),
        CATEGORY_SHOW_SELECTED_TAPPED("Category Show Selected Tapped"),
        DEMO_BUTTON_TAPPED("Demo Button Tapped"),
        DUALDROP_JACKPOT_DETAILS_TAPPED("Dualdrop Jackpot Details Tapped"),
        FOOTER_LINK_TAPPED("Footer Link Tapped"),
        FREESPINS_CLAIM_BANNER_TAPPED("Freespins Claim Banner Tapped"),
        GAMES_GRID_TAPPED("Games Grid Tapped"),
        GAME_INFO_SWIPED("Game Info Swiped"),
        GAME_POD_TAPPED("Game Pod Tapped"),
        GAME_SWIPED("Game Swiped"),
        GEOLOOKUP_TELEHONY("Geolookup Telehony"),
        JACKPOT_BANNER_GAME_TAPPED("Jackpot Banner Game Tapped"),
        MY_OFFERS_CLAIMED("My Offers Claimed"),
        MY_OFFERS_TAPPED("My Offers Tapped"),
        MY_OFFERS_TC_TAPPED("My Offers Tc Tapped"),
        PLAY_BUTTON_TAPPED("Play Button Tapped"),
        PROMOTION_CANCELLED("Promotion Cancelled"),
        PROMOTION_POPUP_CLAIMED("Promotion Popup Claimed"),
        PROMOTION_POPUP_CLOSE_TAPPED("Promotion Popup Close Tapped"),
        PROMOTION_POPUP_GAME_LAUNCHED("Promotion Popup Game Launched"),
        PROMOTION_POPUP_NOT_INTERESTED("Promotion Popup Not Interested"),
        PROMOTION_POPUP_TC_TAPPED("Promotion Popup Tc Tapped"),
        PROMO_DETAIL_VIEWED("Promo Detail Viewed"),
        REGISTRATION_COMPLETED("Registration Completed"),
        SEARCH_EXAMPLE_TAPPED("Search Example Tapped"),
        SEARCH_GAME_TAPPED("Search Game Tapped"),
        SORT_BY_AZ_TAPPED_EVENT("Sort By Az Tapped Event"),
        SORT_BY_DEFAULT_TAPPED_EVENT("Sort By Default Tapped Event")
    }

    /**
     * Attribute names are read through key rather than tag.
     */
    enum class AttributeKeys(val key: String) {
        CATEGORY_KEY("Category Key"),
        CLAIM_SOURCE("Claim Source"),
        DESTINATION("Destination"),
        FOOTER_LINK("Footer Link"),
        GAME_TOKEN("Game Token"),
        HIDE("Hide"),
        ICON("Icon"),
        ICON_TEXT("Icon Text"),
        PROMOTION_PAGE("Promotion Page"),
        PROMOTION_TOKEN("Promotion Token"),
        SHOW("Show"),
        SOURCE("Source"),
        STATUS("Status"),
        TOPIC("Topic"),
        USER_ACTION("User Action")
    }

    /**
     * The fixed attribute values are read through value; only these four are defined here.
     */
    enum class AttributeValues(val value: String) {
        FAILURE("Failure"),
        SUCCESS("Success"),
        SWIPE("Swipe"),
        TAP("Tap")
    }
}
