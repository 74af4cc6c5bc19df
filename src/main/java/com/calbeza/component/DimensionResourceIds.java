/*
 * Holds a fixed table of named int ids as public static fields on a class that cannot be
 * instantiated, so callers read each value straight off the class name. The fields are declared in
 * character-code order of their names, and no two fields share a value.
 */
package com.calbeza.component;

public final class DimensionResourceIds {

    /**
     * The private constructor is the only one, so no instance can be made and all access goes
     * through the static fields.
     */
    private DimensionResourceIds() {}

    /**
     * From here the values run one apart with no gap: a field's value is 2131296256 plus its
     * zero-based position. For example, sessionBalanceColumnWidth is the eighth field, so it holds
     * 2131296256 + 7 = 2131296263.
     */
    public static int app_unavailable_layout_margin_top_percent = 2131296256;
    /**
     * None of these fields is final, so none is a compile-time constant. They cannot serve as
     * switch case labels, and an assignment anywhere changes what every later reader of the field
     * sees.
     */
    public static int bottom_navbar_image_alpha = 2131296257;
    public static int categories_navbar_alpha = 2131296258;
    /**
     * IntegerResourceIds declares a field with this same name holding 2131427348, so code that
     * imports both classes must qualify the name to get the intended value.
     */
    public static int game_pod_exclusive_image_height = 2131296259;
    public static int loading_spinner_top_margin = 2131296260;
    public static int new_app_text_layout_margin_top_percent = 2131296261;
    public static int promo_header_guideline_percent = 2131296262;
    public static int sessionBalanceColumnWidth = 2131296263;
    public static int sessionRemainingTimeColumnWidth = 2131296264;
    public static int sessionStakesColumnWidth = 2131296265;
    public static int sessionWinsColumnWidth = 2131296266;
    public static int spinner_casino_splash_top_margin = 2131296267;
    public static int spinner_splash_top_margin = 2131296268;
    public static int splash_btn_end_guideline = 2131296269;
    public static int splash_btn_start_guideline = 2131296270;
    public static int splash_casino_image_top_margin = 2131296271;
    public static int splash_casino_text_top_margin = 2131296272;
    public static int splash_image_guideline_top_margin = 2131296273;
    public static int splash_image_top_margin = 2131296274;
    public static int splash_logo_anim_diffY = 2131296275;
    public static int splash_logo_center_vertical = 2131296276;
    public static int splash_logo_guideline = 2131296277;
    public static int splash_logo_text_top_margin = 2131296278;
    public static int splash_logo_top_margin_end = 2131296279;
    public static int splash_logo_top_margin_start = 2131296280;
    public static int splash_logo_top_margin_start_top = 2131296281;
    public static int splash_screen_button_top_margin = 2131296282;
    public static int splash_screen_guideline_button_top_margin = 2131296283;
    public static int splash_screen_guideline_message_end = 2131296284;
    public static int splash_screen_guideline_message_start = 2131296285;
    public static int splash_screen_img_top_margin = 2131296286;
    public static int splash_screen_text_top_margin = 2131296287;
    public static int splash_text_anim_diffY = 2131296288;
    public static int splash_text_guideline_side_margin = 2131296289;
    public static int splash_text_guideline_top_margin = 2131296290;
    public static int splash_text_side_margin = 2131296291;
    public static int splash_text_top_margin = 2131296292;
    public static int user_country_location_restricted_text_2_top_margin = 2131296293;
    public static int user_country_location_restricted_text_top_margin = 2131296294;
}
