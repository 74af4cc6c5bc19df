package com.calbeza.component;

/**
 * Custom view attribute ids. They are not final, so they are never inlined into callers. Each must
 * equal the id assigned in the packaged resources, or styled attribute lookups read the wrong
 * entry.
 */
public final class AttrRes {
    public static int CategoriesNavBarItemStyle = 2130968576;
    public static int GameInfoFeatureStyle = 2130968577;
    public static int GameInfoItemStyle = 2130968578;
    public static int bet365_speed_ms = 2130968704;
    public static int bet365_text = 2130968705;
    public static int bet365_text_color = 2130968706;
    public static int bet365_text_size = 2130968707;
    public static int bet365_text_style = 2130968708;
    public static int blurRadius = 2130968710;
    public static int chevron_down_src = 2130968793;
    public static int chevron_up_src = 2130968794;
    public static int chevron_visibility = 2130968795;
    public static int displayErrorLine = 2130968961;
    public static int downscaleFactor = 2130968971;
    public static int errorMessageEditText = 2130969016;
    public static int errorMessageSpinner = 2130969017;
    public static int filter = 2130969050;
    public static int fps = 2130969095;
    public static int gap_image_text = 2130969100;
    public static int gradientAnimate = 2130969103;
    public static int gradientColors = 2130969104;
    public static int hasGradient = 2130969108;
    public static int hasOutline = 2130969109;
    public static int hasOutlineGradient = 2130969110;
    public static int hasSparkle = 2130969111;
    public static int horizontal_spacing_max = 2130969130;
    public static int horizontal_spacing_min = 2130969131;
    public static int image_alpha = 2130969151;
    public static int image_height = 2130969152;
    public static int image_min_size = 2130969153;
    public static int image_src = 2130969154;
    public static int image_width = 2130969155;
    public static int isShowMakeDeposit = 2130969172;
    public static int is_chevron_down = 2130969173;
    public static int offText = 2130969439;
    public static int onText = 2130969446;
    public static int outlineColor = 2130969448;
    public static int outlineGradientAnimate = 2130969449;
    public static int outlineGradientColors = 2130969450;
    public static int outlineWidth = 2130969451;
    public static int percentage = 2130969476;
    public static int points = 2130969483;
    public static int shadowDx = 2130969536;
    public static int shadowDy = 2130969537;
    public static int shadowRadius = 2130969538;
    public static int slotTextColor = 2130969561;
    public static int sparkleDensity = 2130969566;
    public static int sparkleDrawable = 2130969567;
    public static int sparkleHeight = 2130969568;
    public static int sparkleMaxDuration = 2130969569;
    /**
     * Min and max pairs such as sparkleMinScale and sparkleMaxScale are separate attributes, and
     * nothing here ties one to the other.
     */
    public static int sparkleMaxScale = 2130969570;
    public static int sparkleMaxStartDelay = 2130969571;
    public static int sparkleMinDuration = 2130969572;
    public static int sparkleMinScale = 2130969573;
    public static int sparkleProfile = 2130969574;
    public static int sparkleWidth = 2130969575;
    public static int text = 2130969656;
    public static int text_color = 2130969718;
    public static int text_color_pressed = 2130969719;
    public static int text_color_selected = 2130969720;
    public static int text_size = 2130969721;
    public static int vertical_spacing = 2130969807;

    /**
     * The private constructor keeps this holder from being instantiated.
     */
    private AttrRes() {
    }
}
