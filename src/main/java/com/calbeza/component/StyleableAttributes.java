/*
 * Pairs each component's int array of attribute ids with int fields that give the position of each
 * attribute inside that array, so a value fetched by position can be matched to its attribute by
 * name. An array and its index fields share a name prefix, as BlurView and BlurView_fps do. Index
 * fields declared without an initializer hold 0 by Java's default, which is the slot of the
 * array's first element. No logic runs here; correctness rests only on every index matching the
 * order of entries in its array.
 */
package com.calbeza.component;

/**
 * Styleable attribute arrays and their indices used by components.
 */
public final class StyleableAttributes {
    /**
     * Private and empty so no instance can be made from outside; every member is reached
     * statically.
     */
    private StyleableAttributes() {
    }

    /**
     * Four entries, so the BlurView indices run 0 to 3; BlurView_blurRadius has no initializer and
     * is therefore 0, the slot of the first entry.
     */
    public static int[] BlurView = {R.attr.blurRadius, R.attr.downscaleFactor, R.attr.filter, R.attr.fps};
    public static int BlurView_blurRadius;
    public static int BlurView_downscaleFactor = 1;
    public static int BlurView_filter = 2;
    public static int BlurView_fps = 3;
    /**
     * A one-element array: BonusDial_percentage defaults to 0, its only valid index.
     */
    public static int[] BonusDial = {R.attr.percentage};
    public static int BonusDial_percentage;
    /**
     * Ten entries in the order listed, so the index fields below step from 0 to 9; adding or
     * moving an entry here means renumbering every index field that follows it.
     */
    public static int[] CategoriesNavbarItem = {R.attr.gap_image_text, R.attr.image_alpha, R.attr.image_height, R.attr.image_src, R.attr.image_width, R.attr.text,
            R.attr.text_color, R.attr.text_color_pressed, R.attr.text_color_selected, R.attr.text_size};
    public static int CategoriesNavbarItem_gap_image_text;
    public static int CategoriesNavbarItem_image_alpha = 1;
    public static int CategoriesNavbarItem_image_height = 2;
    public static int CategoriesNavbarItem_image_src = 3;
    public static int CategoriesNavbarItem_image_width = 4;
    public static int CategoriesNavbarItem_text = 5;
    public static int CategoriesNavbarItem_text_color = 6;
    public static int CategoriesNavbarItem_text_color_pressed = 7;
    public static int CategoriesNavbarItem_text_color_selected = 8;
    public static int CategoriesNavbarItem_text_size = 9;
    /**
     * Five entries; ChevronButton_is_chevron_down is 4 because it names the last one.
     */
    public static int[] ChevronButton = {R.attr.bet365_text, R.attr.chevron_down_src, R.attr.chevron_up_src, R.attr.chevron_visibility, R.attr.is_chevron_down};
    public static int ChevronButton_bet365_text;
    public static int ChevronButton_chevron_down_src = 1;
    public static int ChevronButton_chevron_up_src = 2;
    public static int ChevronButton_chevron_visibility = 3;
    public static int ChevronButton_is_chevron_down = 4;
    /**
     * The eight numeric literals come first, in ascending order, and fill slots 0 to 7; the R.attr
     * entries follow, so gradientAnimate lands at 8 and shadowRadius at 19, twenty entries in all.
     */
    public static int[] DualDropDefaultAttrs = {16842901, 16842903, 16842904, 16842927, 16842996, 16842997, 16843087,
            16843105, R.attr.gradientAnimate, R.attr.gradientColors, R.attr.hasGradient, R.attr.hasOutline, R.attr.hasOutlineGradient, R.attr.outlineColor, R.attr.outlineGradientAnimate, R.attr.outlineGradientColors,
            R.attr.outlineWidth, R.attr.shadowDx, R.attr.shadowDy, R.attr.shadowRadius};
    /**
     * These android_ indices are declared by name rather than by slot, so their values jump:
     * gravity points at slot 3, the fourth literal, while textSize, declared without a value,
     * points at slot 0.
     */
    public static int DualDropDefaultAttrs_android_gravity = 3;
    public static int DualDropDefaultAttrs_android_layout_height = 5;
    public static int DualDropDefaultAttrs_android_layout_width = 4;
    public static int DualDropDefaultAttrs_android_shadowColor = 7;
    public static int DualDropDefaultAttrs_android_text = 6;
    public static int DualDropDefaultAttrs_android_textColor = 2;
    public static int DualDropDefaultAttrs_android_textSize;
    public static int DualDropDefaultAttrs_android_textStyle = 1;
    public static int DualDropDefaultAttrs_gradientAnimate = 8;
    public static int DualDropDefaultAttrs_gradientColors = 9;
    public static int DualDropDefaultAttrs_hasGradient = 10;
    public static int DualDropDefaultAttrs_hasOutline = 11;
    public static int DualDropDefaultAttrs_hasOutlineGradient = 12;
    public static int DualDropDefaultAttrs_outlineColor = 13;
    public static int DualDropDefaultAttrs_outlineGradientAnimate = 14;
    public static int DualDropDefaultAttrs_outlineGradientColors = 15;
    public static int DualDropDefaultAttrs_outlineWidth = 16;
    public static int DualDropDefaultAttrs_shadowDx = 17;
    public static int DualDropDefaultAttrs_shadowDy = 18;
    public static int DualDropDefaultAttrs_shadowRadius = 19;
    /**
     * Two numeric entries; layout_width takes slot 0 by default and layout_height slot 1, the same
     * layout as RoomPodItem below.
     */
    public static int[] FreeSpinsReelAttrs = {16842996, 16842997};
    public static int FreeSpinsReelAttrs_android_layout_height = 1;
    public static int FreeSpinsReelAttrs_android_layout_width;
    public static int[] GameInfoItem = {R.attr.points, R.attr.text};
    public static int GameInfoItem_points;
    public static int GameInfoItem_text = 1;
    public static int[] HorizontalFlowLayout = {R.attr.horizontal_spacing_max, R.attr.horizontal_spacing_min, R.attr.vertical_spacing};
    public static int HorizontalFlowLayout_horizontal_spacing_max;
    public static int HorizontalFlowLayout_horizontal_spacing_min = 1;
    public static int HorizontalFlowLayout_vertical_spacing = 2;
    /**
     * Like CategoriesNavbarItem but with image_min_size inserted at slot 3, which moves image_src
     * and every later index up by one, so NavigationItem_text is 6 where CategoriesNavbarItem_text
     * is 5.
     */
    public static int[] NavigationItem = {R.attr.gap_image_text, R.attr.image_alpha, R.attr.image_height, R.attr.image_min_size, R.attr.image_src, R.attr.image_width,
            R.attr.text, R.attr.text_color, R.attr.text_color_pressed, R.attr.text_color_selected, R.attr.text_size};
    public static int NavigationItem_gap_image_text;
    public static int NavigationItem_image_alpha = 1;
    public static int NavigationItem_image_height = 2;
    public static int NavigationItem_image_min_size = 3;
    public static int NavigationItem_image_src = 4;
    public static int NavigationItem_image_width = 5;
    public static int NavigationItem_text = 6;
    public static int NavigationItem_text_color = 7;
    public static int NavigationItem_text_color_pressed = 8;
    public static int NavigationItem_text_color_selected = 9;
    public static int NavigationItem_text_size = 10;
    public static int[] RoomPodItem = {16842996, 16842997};
    public static int RoomPodItem_android_layout_height = 1;
    public static int RoomPodItem_android_layout_width;
    /**
     * One numeric entry at slot 0 followed by two R.attr entries at slots 1 and 2.
     */
    public static int[] SlotCustomSpinner = {16842930, R.attr.displayErrorLine, R.attr.errorMessageSpinner};
    public static int SlotCustomSpinner_android_entries;
    public static int SlotCustomSpinner_displayErrorLine = 1;
    public static int SlotCustomSpinner_errorMessageSpinner = 2;
    /**
     * Four numeric entries, ascending, take slots 0 to 3; hint defaults to 0 and maxLength is 1,
     * so the android_ index values do not follow their declaration order.
     */
    public static int[] SlotEditText = {16843088, 16843104, 16843296, 16843364, R.attr.errorMessageEditText, R.attr.isShowMakeDeposit, R.attr.slotTextColor};
    public static int SlotEditText_android_hint;
    public static int SlotEditText_android_imeOptions = 3;
    public static int SlotEditText_android_inputType = 2;
    public static int SlotEditText_android_maxLength = 1;
    public static int SlotEditText_errorMessageEditText = 4;
    public static int SlotEditText_isShowMakeDeposit = 5;
    public static int SlotEditText_slotTextColor = 6;
    /**
     * Eleven entries, so the Sparkle indices run 0 to 10, with hasSparkle at the default 0.
     */
    public static int[] SparkleAttrs = {R.attr.hasSparkle, R.attr.sparkleDensity, R.attr.sparkleDrawable, R.attr.sparkleHeight, R.attr.sparkleMaxDuration, R.attr.sparkleMaxScale,
            R.attr.sparkleMaxStartDelay, R.attr.sparkleMinDuration, R.attr.sparkleMinScale, R.attr.sparkleProfile, R.attr.sparkleWidth};
    public static int SparkleAttrs_hasSparkle;
    public static int SparkleAttrs_sparkleDensity = 1;
    public static int SparkleAttrs_sparkleDrawable = 2;
    public static int SparkleAttrs_sparkleHeight = 3;
    public static int SparkleAttrs_sparkleMaxDuration = 4;
    public static int SparkleAttrs_sparkleMaxScale = 5;
    public static int SparkleAttrs_sparkleMaxStartDelay = 6;
    public static int SparkleAttrs_sparkleMinDuration = 7;
    public static int SparkleAttrs_sparkleMinScale = 8;
    public static int SparkleAttrs_sparkleProfile = 9;
    public static int SparkleAttrs_sparkleWidth = 10;
    public static int[] SwitchWithTextAttrs = {R.attr.offText, R.attr.onText};
    public static int SwitchWithTextAttrs_offText;
    public static int SwitchWithTextAttrs_onText = 1;
    /**
     * Single entry; its index field, with no initializer, is 0.
     */
    public static int[] circular_loading = {R.attr.bet365_speed_ms};
    public static int circular_loading_bet365_speed_ms;
    /**
     * One numeric entry at slot 0, read through loading_button_v8_android_textSize with its
     * default 0, then three R.attr entries at slots 1 to 3.
     */
    public static int[] loading_button_v8 = {16842901, R.attr.bet365_text, R.attr.bet365_text_color, R.attr.bet365_text_style};
    public static int loading_button_v8_android_textSize;
    public static int loading_button_v8_bet365_text = 1;
    public static int loading_button_v8_bet365_text_color = 2;
    public static int loading_button_v8_bet365_text_style = 3;
}
