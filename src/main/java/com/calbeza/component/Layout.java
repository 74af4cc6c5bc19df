/*
 * Holds a flat table of named int values in a holder class that cannot be instantiated or
 * subclassed, so callers read them statically, such as Layout.activity_main. Nothing here computes
 * or checks anything; each field is set once when the class loads. Each value is larger than the
 * one before it, so no two fields share a number, but the run has holes where numbers are skipped.
 * Because the fields are public static and not final, any code may assign to them, and readers
 * then see the last value stored rather than the initializer.
 */
package com.calbeza.component;

/**
 * Being final stops subclassing, and the private constructor stops creating instances, so the type
 * serves only as a namespace for its static fields.
 */
public final class Layout {
    /**
     * This is the only constructor, and being private it blocks instantiation from outside the
     * class; the body is empty because the class has no instance state to set up.
     */
    private Layout() {
    }

    /**
     * Without final these are not compile-time constants, so the number is not copied into other
     * classes' code; each use reads the field at run time and picks up any reassignment.
     */
    public static int activity_main = 2131558428;
    /**
     * Neighbouring entries often differ by exactly one: alert_dialog is 2131558429, activity_main
     * plus 1, and alert_image_dialog is activity_main plus 2.
     */
    public static int alert_dialog = 2131558429;
    public static int alert_image_dialog = 2131558430;
    public static int application_error = 2131558431;
    /**
     * The sequence skips here: application_error is 2131558431 and basic_regulatory_toast is
     * 2131558441, a step of 10. The nine numbers between have no field, so the values do not form
     * a dense range.
     */
    public static int basic_regulatory_toast = 2131558441;
    public static int basic_regulatory_toast_dark = 2131558442;
    public static int bingo_bottom_navigation_container = 2131558443;
    public static int bingo_room = 2131558444;
    public static int bingo_rooms_container = 2131558445;
    public static int bingo_rooms_header = 2131558446;
    public static int bonus_dial = 2131558447;
    public static int bonus_dialog_buttons_area = 2131558448;
    public static int bonus_dialog_fragment = 2131558449;
    public static int bottom_navigation_container = 2131558450;
    /**
     * bottom_navigation_container is 2131558450 and this one is 2131558453, so 2131558451 and
     * 2131558452 are skipped.
     */
    public static int casino_active_category = 2131558453;
    public static int casino_game_info_feature_container = 2131558454;
    public static int casino_game_info_info_container = 2131558455;
    public static int casino_game_info_popup = 2131558456;
    public static int casino_game_popupinfo_info_container = 2131558457;
    public static int casino_gamepod = 2131558458;
    public static int casino_games_page_container = 2131558459;
    public static int casino_home_page_container = 2131558460;
    public static int casino_inapp_offers_layout = 2131558461;
    public static int casino_navbar_logged_in_container = 2131558462;
    public static int casino_navbar_logged_out_container = 2131558463;
    public static int casino_navbar_session_check_container = 2131558464;
    public static int casino_navbar_upper_layout = 2131558465;
    public static int casino_preferences_nav_bar = 2131558466;
    public static int casino_recent_fragment_layout = 2131558467;
    public static int casino_search_fragment_layout = 2131558468;
    public static int casino_search_gamepod = 2131558469;
    public static int casino_search_header_viewholder = 2131558470;
    public static int casino_search_navbar = 2131558471;
    public static int casino_splash_screen = 2131558472;
    public static int casino_view_pager = 2131558473;
    public static int casino_view_pager_gamepod = 2131558474;
    public static int casino_viewpager_gamepod_details = 2131558475;
    public static int categories_drawer = 2131558476;
    public static int categories_drawer_item = 2131558477;
    public static int categories_drawer_show_buttons = 2131558478;
    public static int categories_navbar = 2131558479;
    public static int categories_navbar_container = 2131558480;
    public static int categories_navbar_item = 2131558481;
    public static int categories_navbar_tab_separator = 2131558482;
    public static int categories_page_container = 2131558483;
    public static int category_page_container = 2131558484;
    public static int chevron_button = 2131558485;
    public static int circular_loading = 2131558486;
    /**
     * From circular_loading at 2131558486 to confirmation_dialog at 2131558517 is a step of 31.
     * This is one of the largest holes in the table.
     */
    public static int confirmation_dialog = 2131558517;
    public static int customisable_close_dialog = 2131558519;
    /**
     * customisable_close_dialog is 2131558519, skipping 2131558518, and div_line then jumps
     * another 16 to 2131558535.
     */
    public static int div_line = 2131558535;
    public static int dual_drop_container = 2131558536;
    public static int dualdrop_jackpot = 2131558537;
    public static int dualdrop_jackpot_club = 2131558538;
    public static int dualdrop_jackpot_tickets = 2131558539;
    public static int dualdrop_slider_viewholder = 2131558540;
    public static int dualdrop_summary = 2131558541;
    public static int fail_to_load_fragment_layout = 2131558542;
    public static int favourites_grid_layout = 2131558543;
    public static int favourites_page_container = 2131558544;
    public static int feature_page_container = 2131558545;
    public static int featured_row_container = 2131558546;
    /**
     * featured_row_container is 2131558546 and this is 2131558548, so 2131558547 is left out.
     */
    public static int footer_codice_fiscale_telebet = 2131558548;
    public static int footer_container = 2131558549;
    public static int footer_greece_container = 2131558550;
    public static int footer_help_link_container = 2131558551;
    public static int footer_regulatory_icon_container = 2131558552;
    public static int footer_social_icon_container = 2131558553;
    public static int freespins = 2131558554;
    public static int freespins_content = 2131558555;
    public static int freespins_content_claimed = 2131558556;
    public static int freespins_content_claimed_standard = 2131558557;
    public static int freespins_content_result = 2131558558;
    public static int freespins_content_result_standard = 2131558559;
    public static int freespins_content_standard = 2131558560;
    public static int freespins_content_terms = 2131558561;
    public static int freespins_reel = 2131558562;
    public static int freespins_reels = 2131558563;
    public static int game_info = 2131558564;
    public static int game_info_item = 2131558565;
    public static int game_info_items_container = 2131558566;
    public static int game_info_jackpot_container = 2131558567;
    public static int game_info_sub_fragment = 2131558568;
    public static int game_info_top_bar = 2131558569;
    public static int game_not_found_viewholder = 2131558570;
    public static int game_pod_slider = 2131558571;
    public static int gamepod = 2131558572;
    public static int holding_page_fragment = 2131558573;
    public static int home_page_container = 2131558574;
    public static int image_search_result_viewholder = 2131558575;
    /**
     * image_search_result_viewholder at 2131558575 to inactivity_dialog at 2131558578 is a step of
     * 3.
     */
    public static int inactivity_dialog = 2131558578;
    public static int inappbrowser_layout = 2131558579;
    public static int incentive_character_image = 2131558580;
    public static int incentive_view_holder_background = 2131558581;
    public static int incentive_viewholder = 2131558582;
    public static int jackpot_slider_jackpot_bottom_half_column = 2131558583;
    public static int jackpot_slider_jackpot_column = 2131558584;
    public static int jackpot_slider_jackpot_medium_col = 2131558585;
    public static int jackpot_slider_jackpot_small_col = 2131558586;
    public static int jackpot_slider_jackpot_top_half_column = 2131558587;
    public static int jackpot_slider_phone_land_tablet_port = 2131558588;
    public static int jackpot_slider_viewholder = 2131558589;
    public static int loading_button_v8 = 2131558590;
    public static int loading_dialog_v8 = 2131558591;
    public static int location_timeout = 2131558592;
    public static int logged_in_dialog = 2131558593;
    /**
     * logged_in_dialog is 2131558593 and members_menu is 2131558613, a gap of 20. After that the
     * members_menu entries run one apart up to 2131558631.
     */
    public static int members_menu = 2131558613;
    public static int members_menu_account_grid = 2131558614;
    public static int members_menu_account_links = 2131558615;
    public static int members_menu_alt_login_item = 2131558616;
    public static int members_menu_balances_section = 2131558617;
    public static int members_menu_dynamic_list_item = 2131558618;
    public static int members_menu_grid_item = 2131558619;
    public static int members_menu_header_row = 2131558620;
    public static int members_menu_links_group = 2131558621;
    public static int members_menu_logout_item = 2131558622;
    public static int members_menu_popup_info = 2131558623;
    public static int members_menu_regulatory_links = 2131558624;
    public static int members_menu_regulatory_links_item = 2131558625;
    public static int members_menu_row_divider = 2131558626;
    public static int members_menu_show_balance_item = 2131558627;
    public static int members_menu_tab_label = 2131558628;
    public static int members_menu_tabs_item = 2131558629;
    public static int members_menu_user_info = 2131558630;
    public static int members_menu_user_messages_list_item = 2131558631;
    /**
     * The previous entry is 2131558631 and my_offers_divider is 2131558663, a step of 32.
     */
    public static int my_offers_divider = 2131558663;
    public static int my_offers_menu_games_area = 2131558664;
    public static int my_offers_tab_bonus = 2131558665;
    public static int my_offers_tab_claimed = 2131558666;
    public static int my_offers_tab_completed = 2131558667;
    public static int my_offers_tab_empty = 2131558668;
    public static int my_offers_tab_error = 2131558669;
    public static int my_offers_tab_expired = 2131558670;
    public static int my_offers_tab_unclaimed = 2131558671;
    public static int myoffers_cancel_action_confirmation_dialog = 2131558672;
    public static int navbar_logged_in_container = 2131558673;
    public static int navbar_logged_out_container = 2131558674;
    public static int navbar_session_check_container = 2131558675;
    public static int navbar_upper_layout = 2131558676;
    public static int navigation_item = 2131558677;
    public static int new_player_offer_viewholder = 2131558678;
    /**
     * new_player_offer_viewholder at 2131558678 to passcode_dialog_spinner at 2131558694 is a step
     * of 16.
     */
    public static int passcode_dialog_spinner = 2131558694;
    public static int passcode_entry_view = 2131558695;
    public static int passcode_login_dialog = 2131558696;
    public static int passcode_setup_dialog = 2131558697;
    public static int pre_game_dialog_buttons_area = 2131558698;
    public static int pre_game_dialog_eligible_games_area = 2131558699;
    public static int pre_game_dialog_offer_claimed_area = 2131558700;
    public static int pre_game_dialog_offer_fragment = 2131558701;
    public static int prize_drop_banner_viewholder = 2131558702;
    public static int prize_drops_dialog_fragment = 2131558703;
    public static int problem_gambling_helpline = 2131558704;
    /**
     * problem_gambling_helpline is 2131558704 and promoheader_row_container is 2131558706,
     * skipping 2131558705.
     */
    public static int promoheader_row_container = 2131558706;
    public static int promopod = 2131558707;
    public static int reality_check_dialog = 2131558708;
    public static int reality_check_win_loss_subview = 2131558709;
    public static int regulatory_toast_dialog = 2131558710;
    public static int regulatory_toast_dialog_dark = 2131558711;
    public static int rooms_page_fragment = 2131558712;
    public static int rooms_pod_countdown_container_view = 2131558713;
    public static int rooms_pod_info_container = 2131558714;
    public static int rooms_pod_item = 2131558715;
    public static int rooms_pod_slider = 2131558716;
    public static int rooms_pod_tag_container = 2131558717;
    public static int search_example_header_view_holder = 2131558718;
    public static int search_example_viewholder = 2131558719;
    public static int search_fragment_layout = 2131558720;
    public static int search_fragment_layout_redesign = 2131558721;
    public static int search_game_viewholder = 2131558722;
    public static int search_navbar = 2131558723;
    public static int search_navbar_redesign = 2131558724;
    /**
     * search_navbar_redesign is 2131558724, so session_header skips three numbers. The 14
     * session_header entries then fill 2131558728 to 2131558741 with no hole: 14 values for 14
     * fields.
     */
    public static int session_header = 2131558728;
    public static int session_header_dk = 2131558729;
    public static int session_header_game_inline_slots = 2131558730;
    public static int session_header_ingame = 2131558731;
    public static int session_header_ingame_nl = 2131558732;
    public static int session_header_net_position = 2131558733;
    public static int session_header_nl = 2131558734;
    public static int session_header_on = 2131558735;
    public static int session_header_row = 2131558736;
    public static int session_header_rs = 2131558737;
    public static int session_header_se = 2131558738;
    public static int session_header_se_btn = 2131558739;
    public static int session_header_slots = 2131558740;
    public static int session_header_usa = 2131558741;
    /**
     * The run stays unbroken from session_header_usa at 2131558741 through sparkle_container at
     * 2131558756.
     */
    public static int session_limit_dialog_netherlands = 2131558742;
    public static int session_time = 2131558743;
    public static int slot_spain_dropdown_tv = 2131558744;
    public static int slot_spain_edit_text = 2131558745;
    public static int slot_spinner_item = 2131558746;
    public static int slots_spain_dialog_fragment_session_start = 2131558747;
    public static int slots_spain_drop_down = 2131558748;
    public static int slots_spain_session_end_dialog = 2131558749;
    public static int slots_spain_session_over_dialog = 2131558750;
    public static int slots_spain_session_reminder_dialog = 2131558751;
    public static int slots_spain_session_restrict_dialog = 2131558752;
    public static int sort_layout = 2131558753;
    public static int sort_list_item = 2131558754;
    public static int spacer_container = 2131558755;
    public static int sparkle_container = 2131558756;
    public static int splash_casino_screen_logogroup = 2131558757;
    public static int splash_screen = 2131558758;
    public static int splash_screen_logogroup = 2131558759;
    /**
     * splash_screen_logogroup is 2131558759, so 2131558760 is unused here. The next entry,
     * topic_detail_fragment, is 17 higher at 2131558778.
     */
    public static int switch_with_text = 2131558761;
    public static int topic_detail_fragment = 2131558778;
    public static int topic_header_bar = 2131558779;
    public static int topic_pod = 2131558780;
    public static int topics_list_fragment_layout = 2131558781;
    /**
     * topics_list_fragment_layout is 2131558781 and this is 2131558784, a step of 3.
     */
    public static int user_country_location_restricted = 2131558784;
    public static int version_update = 2131558785;
    public static int video = 2131558786;
    public static int video_freespins = 2131558787;
    public static int video_intro = 2131558788;
    /**
     * video_intro is 2131558788, so webview_screen skips 2131558789.
     */
    public static int webview_screen = 2131558790;
    public static int withholding_tax_dialog = 2131558791;
    /**
     * This is the highest value. From activity_main at 2131558428 the span covers 365 numbers, but
     * only 216 fields are declared, so 149 numbers inside the span belong to no field here.
     */
    public static int zero_loss_limit_dialog = 2131558792;
}
