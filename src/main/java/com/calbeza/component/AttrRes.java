/*
 * Re-exposes the library's attribute resource ids from R.attr under their R.attr names. The holder
 * class has a private constructor, so it is never instantiated. Each field is a public non-final
 * static, copied from R.attr when the class initialises. A later assignment anywhere would change
 * what readers see without touching R.attr.
 */
package com.calbeza.component;

public final class AttrRes {
    /**
     * Field names follow R.attr's spelling exactly, capitalised or not, so a rename in R.attr
     * needs the matching field renamed here.
     */
    public static int CategoriesNavBarItemStyle = R.attr.CategoriesNavBarItemStyle;
    public static int GameInfoFeatureStyle = R.attr.GameInfoFeatureStyle;
    public static int GameInfoItemStyle = R.attr.GameInfoItemStyle;
    public static int bet365_speed_ms = R.attr.bet365_speed_ms;
    public static int bet365_text = R.attr.bet365_text;
    public static int bet365_text_color = R.attr.bet365_text_color;
    public static int bet365_text_size = R.attr.bet365_text_size;
    public static int bet365_text_style = R.attr.bet365_text_style;
    public static int blurRadius = R.attr.blurRadius;
    public static int chevron_down_src = R.attr.chevron_down_src;
    public static int chevron_up_src = R.attr.chevron_up_src;
    public static int chevron_visibility = R.attr.chevron_visibility;
    public static int displayErrorLine = R.attr.displayErrorLine;
    public static int downscaleFactor = R.attr.downscaleFactor;
    public static int errorMessageEditText = R.attr.errorMessageEditText;
    public static int errorMessageSpinner = R.attr.errorMessageSpinner;
    public static int filter = R.attr.filter;
    public static int fps = R.attr.fps;
    public static int gap_image_text = R.attr.gap_image_text;
    public static int gradientAnimate = R.attr.gradientAnimate;
    public static int gradientColors = R.attr.gradientColors;
    public static int hasGradient = R.attr.hasGradient;
    public static int hasOutline = R.attr.hasOutline;
    public static int hasOutlineGradient = R.attr.hasOutlineGradient;
    public static int hasSparkle = R.attr.hasSparkle;
    /**
     * The min and max spacing entries are two separate attribute ids, not a range value; each is
     * looked up on its own.
     */
    public static int horizontal_spacing_max = R.attr.horizontal_spacing_max;
    public static int horizontal_spacing_min = R.attr.horizontal_spacing_min;
    public static int image_alpha = R.attr.image_alpha;
    public static int image_height = R.attr.image_height;
    public static int image_min_size = R.attr.image_min_size;
    public static int image_src = R.attr.image_src;
    public static int image_width = R.attr.image_width;
    public static int isShowMakeDeposit = R.attr.isShowMakeDeposit;
    public static int is_chevron_down = R.attr.is_chevron_down;
    public static int offText = R.attr.offText;
    public static int onText = R.attr.onText;
    public static int outlineColor = R.attr.outlineColor;
    public static int outlineGradientAnimate = R.attr.outlineGradientAnimate;
    public static int outlineGradientColors = R.attr.outlineGradientColors;
    public static int outlineWidth = R.attr.outlineWidth;
    public static int percentage = R.attr.percentage;
    public static int points = R.attr.points;
    public static int shadowDx = R.attr.shadowDx;
    public static int shadowDy = R.attr.shadowDy;
    public static int shadowRadius = R.attr.shadowRadius;
    public static int slotTextColor = R.attr.slotTextColor;
    public static int sparkleDensity = R.attr.sparkleDensity;
    public static int sparkleDrawable = R.attr.sparkleDrawable;
    public static int sparkleHeight = R.attr.sparkleHeight;
    public static int sparkleMaxDuration = R.attr.sparkleMaxDuration;
    public static int sparkleMaxScale = R.attr.sparkleMaxScale;
    public static int sparkleMaxStartDelay = R.attr.sparkleMaxStartDelay;
    public static int sparkleMinDuration = R.attr.sparkleMinDuration;
    public static int sparkleMinScale = R.attr.sparkleMinScale;
    public static int sparkleProfile = R.attr.sparkleProfile;
    public static int sparkleWidth = R.attr.sparkleWidth;
    public static int text = R.attr.text;
    public static int text_color = R.attr.text_color;
    public static int text_color_pressed = R.attr.text_color_pressed;
    public static int text_color_selected = R.attr.text_color_selected;
    public static int text_size = R.attr.text_size;
    public static int vertical_spacing = R.attr.vertical_spacing;

    /**
     * Private, so the class serves only as a static holder.
     */
    private AttrRes() {
    }
}
