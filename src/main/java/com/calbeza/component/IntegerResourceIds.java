/*
 * Holds a fixed table of named int ids as public static, non-final fields on a class that cannot
 * be instantiated; callers read values by name. Fields follow the character-code order of their
 * names, with strictly rising values from 2131427331 to 2131427419, so no two fields share a
 * value.
 */
package com.calbeza.component;

public final class IntegerResourceIds {

    /**
     * The sole constructor is private, so the class is only reached statically.
     */
    private IntegerResourceIds() {}

    /**
     * Values skip in places, such as 2131427331 here and then 2131427334 next, so no id may be
     * worked out from a neighbour's.
     */
    public static int bonus_dial_animation_duration = 2131427331;
    public static int casino_background_gradient_angle = 2131427334;
    public static int casino_gamepod_side_gamepod_divider = 2131427335;
    public static int casino_recent_results_items_per_row = 2131427336;
    public static int casino_search_results_items_per_row = 2131427337;
    public static int categories_navbar_slide_in_animation_duration = 2131427338;
    public static int categories_row_gamepods_number = 2131427339;
    public static int favourites_row_gamepods_number = 2131427343;
    /**
     * The three freespins365m fields hold 2131427344 to 2131427346, in Header, Inner, Outer order.
     */
    public static int freespins365mHeaderSparkleDensity = 2131427344;
    public static int freespins365mInnerReelSparkleDensity = 2131427345;
    public static int freespins365mOuterReelSparkleDensity = 2131427346;
    public static int game_info_image_gradient_angel = 2131427347;
    /**
     * DimensionResourceIds declares a field of this same name holding 2131296259. The two values
     * differ, so the class qualifier decides which id a caller gets.
     */
    public static int game_pod_exclusive_image_height = 2131427348;
    public static int game_pod_lighting_color_add = 2131427349;
    public static int game_pod_lighting_color_multiply = 2131427350;
    public static int image_fade_in_anim_duration = 2131427353;
    public static int image_fade_in_anim_startOffset = 2131427354;
    public static int image_fade_out_anim_duration = 2131427355;
    public static int members_links_group_slide_animation_ms = 2131427385;
    public static int members_menu_balance_row_expansion_animation_duration = 2131427386;
    public static int members_menu_dropdown_slide_anim_duration = 2131427387;
    public static int members_menu_dropdown_username_max_char_visibility = 2131427388;
    public static int members_menu_popup_info_elevation = 2131427389;
    public static int my_offers_eligible_games_expand_animation_ms = 2131427403;
    public static int navbar_members_menu_icon_animation_duration = 2131427404;
    public static int offer_claimed_tick_animation_duration = 2131427405;
    public static int promo_header_gradient_angel = 2131427406;
    public static int promo_header_title_max_lines = 2131427407;
    public static int rooms_header_text_spacing = 2131427408;
    public static int rooms_page_row_pods_number = 2131427409;
    public static int rooms_pod_rounded_btn_angle = 2131427410;
    public static int sort_menu_dropdown_slide_anim_duration = 2131427412;
    public static int splash_logo_anim_duration = 2131427413;
    public static int splash_logo_anim_startOffset = 2131427414;
    public static int splash_screen_lineSpacingMultiplier = 2131427415;
    public static int splash_text_anim_duration = 2131427416;
    public static int splash_text_anim_startOffset = 2131427417;
    /**
     * The last field holds the highest value, 2131427419. Because the fields are not final, none
     * is a compile-time constant, so none can be used as a switch case label.
     */
    public static int topics_list_fragment_num_of_columns = 2131427419;
}
