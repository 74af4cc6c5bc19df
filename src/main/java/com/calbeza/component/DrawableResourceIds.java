/*
 * Holds a fixed table of named int ids as public static fields on a class that cannot be
 * instantiated; callers read a value off the class by name, and nothing here computes or checks
 * one. The fields are in character-code order of their names and their values strictly rise in
 * that order, from 2131230809 to 2131231244, so no two fields share a value. Fields that share a
 * name stem sit next to each other, for example the eight numbered freespins_arm fields at
 * 2131231008 to 2131231015.
 */
package com.calbeza.component;

public final class DrawableResourceIds {

    /**
     * The private constructor is the only one, so the class is never instantiated and its fields
     * are reached only statically.
     */
    private DrawableResourceIds() {}

    /**
     * None of the fields is final, so they are not compile-time constants: a switch cannot use
     * them as case labels, their values are read at run time rather than copied into callers, and
     * any assignment to one is seen by every later reader.
     */
    public static int account_dropdown = 2131230809;
    public static int add_favourite = 2131230810;
    public static int add_favourite_drawable = 2131230811;
    /**
     * Values are not contiguous: this field is 2131230812 and the next, awesome_button_default, is
     * 2131230825, a step of 13, so an id must be read from its own field, not derived from a
     * neighbour's.
     */
    public static int advisory_text_background = 2131230812;
    public static int awesome_button_default = 2131230825;
    public static int awesome_button_disabled = 2131230826;
    public static int awesome_button_pressed = 2131230827;
    /**
     * The four awesome_button fields run from 2131230825 to 2131230828, with the selector last
     * because names sort by character code and default, disabled and pressed all precede selector.
     */
    public static int awesome_button_selector = 2131230828;
    /**
     * A name that is a prefix of another still gets its own id: bet is 2131230829 and
     * bet365_casino_logo is 2131230830, sorted right after it because the shorter name comes
     * first.
     */
    public static int bet = 2131230829;
    public static int bet365_casino_logo = 2131230830;
    public static int bet365_footer_icon = 2131230831;
    public static int bet365_splash_logo = 2131230832;
    public static int bingo_btn_pressed_state = 2131230833;
    public static int bingo_favourites_icon_selected = 2131230834;
    /**
     * Each bingo icon kind (favourites, featured, games, offers, rooms, search) has three
     * consecutive ids in the order selected, selector, unselected. For favourites these are
     * 2131230834, 2131230835 and 2131230836, so the three are distinct values and one cannot stand
     * in for another.
     */
    public static int bingo_favourites_icon_selector = 2131230835;
    public static int bingo_favourites_icon_unselected = 2131230836;
    public static int bingo_featured_icon_selected = 2131230837;
    public static int bingo_featured_icon_selector = 2131230838;
    public static int bingo_featured_icon_unselected = 2131230839;
    public static int bingo_games_icon_selected = 2131230840;
    public static int bingo_games_icon_selector = 2131230841;
    public static int bingo_games_icon_unselected = 2131230842;
    public static int bingo_offers_icon_selected = 2131230843;
    public static int bingo_offers_icon_selector = 2131230844;
    public static int bingo_offers_icon_unselected = 2131230845;
    public static int bingo_play_btn_bg = 2131230846;
    public static int bingo_play_btn_normal_state = 2131230847;
    public static int bingo_play_header_shape = 2131230848;
    public static int bingo_pragmatic_background_gradient = 2131230849;
    public static int bingo_rooms_icon_selected = 2131230850;
    public static int bingo_rooms_icon_selector = 2131230851;
    public static int bingo_rooms_icon_unselected = 2131230852;
    public static int bingo_search_icon_selected = 2131230853;
    public static int bingo_search_icon_selector = 2131230854;
    public static int bingo_search_icon_unselected = 2131230855;
    public static int bingo_switch_with_text_background = 2131230856;
    public static int bonus_dial = 2131230857;
    public static int bonus_info_icon_selector = 2131230858;
    public static int border_highlight = 2131230860;
    public static int border_highlight_auth = 2131230861;
    public static int border_se_btn = 2131230862;
    public static int border_se_container = 2131230863;
    public static int button_cancel_background_box = 2131230872;
    public static int casino_background = 2131230873;
    public static int casino_chevron_left_gradient_svg = 2131230874;
    public static int casino_chevron_right = 2131230875;
    public static int casino_game_info_cross = 2131230876;
    public static int casino_game_info_icon = 2131230877;
    public static int casino_game_info_icon_open = 2131230878;
    public static int casino_game_info_icon_selector = 2131230879;
    public static int casino_game_info_popup_anchor = 2131230880;
    public static int casino_game_info_popup_background = 2131230881;
    public static int casino_header_chevron_left = 2131230882;
    public static int casino_header_cross = 2131230883;
    public static int casino_header_members = 2131230884;
    public static int casino_header_offers = 2131230885;
    public static int casino_header_recent = 2131230886;
    public static int casino_header_search = 2131230887;
    public static int casino_header_search_active = 2131230888;
    /**
     * casino_page_indicator and its selected and unselected forms (2131230889 to 2131230891) form
     * a separate set from the page_indicator fields further down at 2131231150 onward; the two
     * sets share no value.
     */
    public static int casino_page_indicator = 2131230889;
    public static int casino_page_indicator_selected = 2131230890;
    public static int casino_page_indicator_unselected = 2131230891;
    public static int casino_play_button_default = 2131230892;
    public static int casino_play_button_disabled = 2131230893;
    public static int casino_play_button_pressed = 2131230894;
    public static int casino_play_button_selector = 2131230895;
    public static int casino_rounded_button_green = 2131230896;
    public static int casino_rounded_button_solid_disabled = 2131230897;
    public static int casino_rounded_button_solid_unfocused = 2131230898;
    public static int casino_rounded_button_transparent = 2131230899;
    public static int casino_rounded_button_transparent_unfocused = 2131230900;
    public static int casino_search_text_cursor = 2131230901;
    public static int casino_spinner = 2131230902;
    public static int casino_spinner_track = 2131230903;
    public static int casino_thumb = 2131230904;
    public static int casino_viewpager_gradient = 2131230905;
    public static int categories_navbar_button_more = 2131230908;
    public static int categories_navbar_button_more_selected = 2131230909;
    /**
     * Several fields have near-identical names for one shape, and each is its own id: chevron_down
     * is 2131230920, down_chevron is 2131230977, downward_chevron is 2131230978 and
     * ic_dropdown_chevron is 2131231051, so swapping one name for another changes the value passed
     * on.
     */
    public static int chevron_button = 2131230918;
    public static int chevron_button_border = 2131230919;
    public static int chevron_down = 2131230920;
    public static int chevron_left = 2131230921;
    public static int chevron_right = 2131230922;
    public static int chevron_up = 2131230923;
    public static int circle_checkbox = 2131230924;
    /**
     * close_icon (2131230925) sorts before closed (2131230926) because the underscore, code 95, is
     * lower than the letter d, code 100. The same byte order puts dual_drop_star before
     * dualdrop_e7 and room_coins before rooms_header.
     */
    public static int close_icon = 2131230925;
    public static int closed = 2131230926;
    /**
     * The four cross fields take 2131230965 to 2131230968, with the bare name first and the
     * suffixed forms after it in suffix order.
     */
    public static int cross = 2131230965;
    public static int cross_dark = 2131230966;
    public static int cross_icon_green = 2131230967;
    public static int cross_white = 2131230968;
    public static int deposit_arrows = 2131230969;
    public static int dialog_background_v8 = 2131230975;
    public static int dotted = 2131230976;
    public static int down_chevron = 2131230977;
    public static int downward_chevron = 2131230978;
    public static int dual_drop_star = 2131230979;
    public static int dualdrop_e7 = 2131230980;
    public static int envelope_icon = 2131230981;
    public static int favourite_checkbox_selector = 2131230985;
    /**
     * favourites_icon has no unselected form: the bare name holds 2131230986, then selected
     * 2131230987 and selector 2131230988. featured_icon, games_icon and offers_icon follow the
     * same three-step pattern.
     */
    public static int favourites_icon = 2131230986;
    public static int favourites_icon_selected = 2131230987;
    public static int favourites_icon_selector = 2131230988;
    public static int favourites_page = 2131230989;
    public static int featured_icon = 2131230990;
    public static int featured_icon_selected = 2131230991;
    public static int featured_icon_selector = 2131230992;
    public static int fingerprint_icon = 2131230995;
    public static int footer_greece_logo = 2131230996;
    /**
     * The eight numbered freespins_3_65m_arm fields run without a gap, so arm n holds 2131230997 +
     * (n - 1). Arm 5 works out to 2131231001, which matches its field.
     */
    public static int freespins_3_65m_arm_1 = 2131230997;
    public static int freespins_3_65m_arm_2 = 2131230998;
    public static int freespins_3_65m_arm_3 = 2131230999;
    public static int freespins_3_65m_arm_4 = 2131231000;
    public static int freespins_3_65m_arm_5 = 2131231001;
    public static int freespins_3_65m_arm_6 = 2131231002;
    public static int freespins_3_65m_arm_7 = 2131231003;
    public static int freespins_3_65m_arm_8 = 2131231004;
    public static int freespins_3_65m_reel_frame = 2131231005;
    public static int freespins_3_65m_sparkle_header = 2131231006;
    public static int freespins_3_65m_sparkle_reel = 2131231007;
    /**
     * The freespins_arm set follows the same rule from its own base: arm n is 2131231008 + (n -
     * 1), so arm 8 is 2131231015. It shares no value with the freespins_3_65m_arm set.
     */
    public static int freespins_arm_1 = 2131231008;
    public static int freespins_arm_2 = 2131231009;
    public static int freespins_arm_3 = 2131231010;
    public static int freespins_arm_4 = 2131231011;
    public static int freespins_arm_5 = 2131231012;
    public static int freespins_arm_6 = 2131231013;
    public static int freespins_arm_7 = 2131231014;
    public static int freespins_arm_8 = 2131231015;
    /**
     * The freespins_button trio (default, pressed, selector) sits at 2131231016 to 2131231018, the
     * same order seen in the awesome_button and incentive_button sets.
     */
    public static int freespins_button_default = 2131231016;
    public static int freespins_button_pressed = 2131231017;
    public static int freespins_button_selector = 2131231018;
    public static int freespins_reel_background = 2131231019;
    public static int freespins_reel_frame = 2131231020;
    public static int freespins_reel_shadow = 2131231021;
    public static int gambling_checker = 2131231022;
    public static int gambling_restricted = 2131231023;
    public static int game_image_shadow_background = 2131231024;
    public static int game_info_circle = 2131231025;
    public static int game_info_gradient = 2131231026;
    public static int gamepod_info_icon = 2131231027;
    public static int games_icon = 2131231028;
    public static int games_icon_selected = 2131231029;
    public static int games_icon_selector = 2131231030;
    public static int games_splash_logo = 2131231031;
    public static int gaming_session_timer = 2131231032;
    public static int gradient = 2131231035;
    public static int green_bar = 2131231036;
    public static int green_bar_bottom_row = 2131231037;
    public static int green_button_auth = 2131231038;
    public static int green_button_pressed_v8 = 2131231039;
    public static int green_button_v8 = 2131231040;
    public static int header_logo = 2131231041;
    public static int help_searchbar_nav_border = 2131231042;
    public static int hide_balance_icon = 2131231043;
    public static int ic_dropdown_chevron = 2131231051;
    public static int ic_dropdown_chevron_white = 2131231052;
    public static int ic_orderaz = 2131231064;
    public static int ic_orderza = 2131231065;
    public static int ic_tick_selected = 2131231066;
    public static int ic_tick_unselected = 2131231067;
    public static int incentive_button_default = 2131231068;
    public static int incentive_button_pressed = 2131231069;
    public static int incentive_button_selector = 2131231070;
    public static int info_icon = 2131231071;
    public static int info_icon_active = 2131231072;
    public static int jackpot_slider_bg = 2131231073;
    public static int jackpot_slider_gamepod_border = 2131231074;
    public static int load_icon = 2131231077;
    public static int location_checking = 2131231078;
    /**
     * Fields starting with members_ hold 2131231097 to 2131231111 without a break: the
     * members_menu ones first, then the members_messages and members_tab ones after them by name.
     */
    public static int members_menu_alt_login_switch = 2131231097;
    public static int members_menu_background = 2131231098;
    public static int members_menu_background_default = 2131231099;
    public static int members_menu_background_focused = 2131231100;
    public static int members_menu_deposit_button = 2131231101;
    public static int members_menu_deposit_button_focused = 2131231102;
    public static int members_menu_deposit_button_selected = 2131231103;
    public static int members_menu_deposit_button_unselected = 2131231104;
    public static int members_menu_popup_info_anchor = 2131231105;
    public static int members_menu_popup_info_background = 2131231106;
    public static int members_menu_separator_line_with_angle = 2131231107;
    public static int members_messages_count_indicator = 2131231108;
    public static int members_tab_background_checked = 2131231109;
    public static int members_tab_background_selector = 2131231110;
    public static int members_tab_notification_indicator = 2131231111;
    public static int my_offers_background = 2131231123;
    public static int my_offers_background_default = 2131231124;
    public static int my_offers_bonus_ticked = 2131231125;
    public static int my_offers_green_button_border = 2131231126;
    public static int my_offers_view_all_button = 2131231127;
    public static int net_position_plusminus = 2131231129;
    public static int net_position_stopwatch = 2131231130;
    public static int new_tag = 2131231131;
    public static int new_version = 2131231132;
    public static int offers_icon = 2131231146;
    public static int offers_icon_selected = 2131231147;
    public static int offers_icon_selector = 2131231148;
    public static int open = 2131231149;
    /**
     * page_indicator and its five suffixed forms run from 2131231150 to 2131231155. next and prev
     * sort between background and selected because the order is purely by name.
     */
    public static int page_indicator = 2131231150;
    public static int page_indicator_background = 2131231151;
    public static int page_indicator_next = 2131231152;
    public static int page_indicator_prev = 2131231153;
    public static int page_indicator_selected = 2131231154;
    public static int page_indicator_unselected = 2131231155;
    public static int passcode_circle_empty = 2131231156;
    public static int passcode_circle_full = 2131231157;
    public static int passcode_entry_selector = 2131231158;
    public static int pod_border = 2131231159;
    public static int pre_game_dialog_background = 2131231160;
    public static int pre_game_dialog_close_icon = 2131231161;
    public static int pre_game_dialog_tick_circle = 2131231162;
    public static int pregame_dialog_tc_scrollbar = 2131231163;
    public static int prize = 2131231165;
    public static int prize_drops_banner_background = 2131231166;
    public static int prize_drops_banner_circles = 2131231167;
    public static int prize_drops_circles = 2131231168;
    public static int prize_drops_widget_background = 2131231169;
    public static int product_name_logo = 2131231170;
    public static int promo_pod_gradient = 2131231171;
    public static int rectangle_place_holder = 2131231172;
    public static int refresh = 2131231173;
    public static int regulatory_toast_background = 2131231174;
    public static int regulatory_toast_background_dark = 2131231175;
    public static int remove_favourite = 2131231176;
    public static int remove_favourite_drawable = 2131231177;
    public static int reset_icon = 2131231178;
    /**
     * rg, rg_nl and rg_on are three separate ids, 2131231179 to 2131231181, with the bare name
     * lowest.
     */
    public static int rg = 2131231179;
    public static int rg_nl = 2131231180;
    public static int rg_on = 2131231181;
    public static int room_coins = 2131231182;
    public static int room_man = 2131231183;
    public static int room_pod_tag = 2131231184;
    public static int rooms_header_rounded_btn = 2131231185;
    public static int rooms_pod_countdown_container_shape = 2131231186;
    public static int rooms_pod_gradient = 2131231187;
    public static int rooms_pod_rounded_btn = 2131231188;
    public static int rooms_pod_tag_container_shape = 2131231189;
    public static int rooms_trophy = 2131231190;
    public static int search_chevron_right = 2131231191;
    /**
     * search_icon and its five suffixed forms run from 2131231192 to 2131231197, unrelated in
     * value to the bingo_search_icon set at 2131230853 to 2131230855, so the two sets cannot be
     * swapped.
     */
    public static int search_icon = 2131231192;
    public static int search_icon_green = 2131231193;
    public static int search_icon_selected = 2131231194;
    public static int search_icon_selector = 2131231195;
    public static int search_icon_unselected = 2131231196;
    public static int search_icon_white = 2131231197;
    public static int search_view_redesign_border = 2131231198;
    public static int session_header_nl_background = 2131231199;
    public static int show_balance_icon = 2131231204;
    /**
     * slot_ and slots_ are different prefixes: slot_bg_spinner_dropdown (2131231205) and
     * slot_spain_ic_dropdown_arrow (2131231206) come before slots_spain_bg_spinner (2131231207),
     * since slot_ sorts ahead of slots.
     */
    public static int slot_bg_spinner_dropdown = 2131231205;
    public static int slot_spain_ic_dropdown_arrow = 2131231206;
    public static int slots_spain_bg_spinner = 2131231207;
    public static int slots_spain_error_line = 2131231208;
    public static int spinner_background_bottom_row = 2131231209;
    public static int spinner_background_bottom_row_selected = 2131231210;
    public static int spinner_background_selected = 2131231211;
    public static int spinner_background_unselected = 2131231212;
    public static int spinner_splash_icon = 2131231213;
    public static int splash_screen_button_default = 2131231214;
    public static int splash_screen_button_focused = 2131231215;
    public static int splash_screen_button_pressed = 2131231216;
    public static int splash_screen_button_selector = 2131231217;
    public static int square_place_holder = 2131231218;
    public static int switch_with_text_background = 2131231219;
    /**
     * switcher_stateful_track, switcher_thumb and the two switcher_track fields take 2131231220 to
     * 2131231223, directly after switch_with_text_background at 2131231219.
     */
    public static int switcher_stateful_track = 2131231220;
    public static int switcher_thumb = 2131231221;
    public static int switcher_track_checked = 2131231222;
    public static int switcher_track_unchecked = 2131231223;
    public static int text_cursor = 2131231227;
    public static int tick_circle = 2131231228;
    public static int time = 2131231229;
    public static int transparent_button = 2131231232;
    public static int transparent_button_auth = 2131231233;
    public static int transparent_button_green_border_background = 2131231234;
    /**
     * up_chevron is 2131231236, upward_chevron is 2131231238 and chevron_up is 2131230923, so, as
     * with the down forms, each spelling yields its own id.
     */
    public static int up_chevron = 2131231236;
    public static int up_coming_green = 2131231237;
    public static int upward_chevron = 2131231238;
    /**
     * The four volatility fields hold 2131231240 to 2131231243. The digits in their names sort as
     * text, which here matches their numeric order.
     */
    public static int volatility_12_5 = 2131231240;
    public static int volatility_37_5 = 2131231241;
    public static int volatility_62_5 = 2131231242;
    public static int volatility_87_5 = 2131231243;
    /**
     * warning holds the highest value in the class, 2131231244, and account_dropdown the lowest,
     * 2131230809. None of these values appears in DimensionResourceIds or IntegerResourceIds,
     * whose values all lie above 2131296255.
     */
    public static int warning = 2131231244;
}
