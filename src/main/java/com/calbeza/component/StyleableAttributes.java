package com.calbeza.component;

/**
 * Styleable attribute arrays and their indices used by components.
 */
public final class StyleableAttributes {
    /**
     * Holds only static arrays and indices. The private constructor keeps the class from being
     * instantiated.
     */
    private StyleableAttributes() {
    }

    /**
     * Each int[] lists attribute ids in ascending order. Each int field after it is a position in
     * that array, not an attribute id. Fields with no initializer are 0 by Java default, so
     * BlurView_blurRadius reads the first element, 2130968710. The arrays are public and mutable.
     * Adding an id means keeping the ascending order and renumbering every later index.
     */
    public static int[] BlurView = {2130968710, 2130968971, 2130969050, 2130969095};
    public static int BlurView_blurRadius;
    public static int BlurView_downscaleFactor = 1;
    public static int BlurView_filter = 2;
    public static int BlurView_fps = 3;
    public static int[] BonusDial = {2130969476};
    public static int BonusDial_percentage;
    public static int[] CategoriesNavbarItem = {2130969100, 2130969151, 2130969152, 2130969154, 2130969155, 2130969656,
            2130969718, 2130969719, 2130969720, 2130969721};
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
    public static int[] ChevronButton = {2130968705, 2130968793, 2130968794, 2130968795, 2130969173};
    public static int ChevronButton_bet365_text;
    public static int ChevronButton_chevron_down_src = 1;
    public static int ChevronButton_chevron_up_src = 2;
    public static int ChevronButton_chevron_visibility = 3;
    public static int ChevronButton_is_chevron_down = 4;
    public static int[] DualDropDefaultAttrs = {16842901, 16842903, 16842904, 16842927, 16842996, 16842997, 16843087,
            16843105, 2130969103, 2130969104, 2130969108, 2130969109, 2130969110, 2130969448, 2130969449, 2130969450,
            2130969451, 2130969536, 2130969537, 2130969538};
    /**
     * These indices are declared out of order but still name ascending array positions.
     * android_textSize is 0 (16842901) and android_gravity is 3 (16842927). The first
     * non-framework attribute, gradientAnimate, is 8 (2130969103).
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
    public static int[] FreeSpinsReelAttrs = {16842996, 16842997};
    /**
     * 16842997 is at index 1 here and in RoomPodItem, but at index 5 in DualDropDefaultAttrs. An
     * index holds only for the array whose name it carries.
     */
    public static int FreeSpinsReelAttrs_android_layout_height = 1;
    public static int FreeSpinsReelAttrs_android_layout_width;
    public static int[] GameInfoItem = {2130969483, 2130969656};
    public static int GameInfoItem_points;
    public static int GameInfoItem_text = 1;
    public static int[] HorizontalFlowLayout = {2130969130, 2130969131, 2130969807};
    public static int HorizontalFlowLayout_horizontal_spacing_max;
    public static int HorizontalFlowLayout_horizontal_spacing_min = 1;
    public static int HorizontalFlowLayout_vertical_spacing = 2;
    public static int[] NavigationItem = {2130969100, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
            2130969656, 2130969718, 2130969719, 2130969720, 2130969721};
    /**
     * This array has one id more than CategoriesNavbarItem: 2130969153, image_min_size at index 3.
     * Every later index is therefore one higher. For example, text is 6 here but 5 in
     * CategoriesNavbarItem, though both point at 2130969656.
     */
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
    public static int[] SlotCustomSpinner = {16842930, 2130968961, 2130969017};
    public static int SlotCustomSpinner_android_entries;
    public static int SlotCustomSpinner_displayErrorLine = 1;
    public static int SlotCustomSpinner_errorMessageSpinner = 2;
    public static int[] SlotEditText = {16843088, 16843104, 16843296, 16843364, 2130969016, 2130969172, 2130969561};
    public static int SlotEditText_android_hint;
    public static int SlotEditText_android_imeOptions = 3;
    public static int SlotEditText_android_inputType = 2;
    public static int SlotEditText_android_maxLength = 1;
    public static int SlotEditText_errorMessageEditText = 4;
    public static int SlotEditText_isShowMakeDeposit = 5;
    public static int SlotEditText_slotTextColor = 6;
    public static int[] SparkleAttrs = {2130969111, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570,
            2130969571, 2130969572, 2130969573, 2130969574, 2130969575};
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
    public static int[] SwitchWithTextAttrs = {2130969439, 2130969446};
    public static int SwitchWithTextAttrs_offText;
    public static int SwitchWithTextAttrs_onText = 1;
    public static int[] circular_loading = {2130968704};
    public static int circular_loading_bet365_speed_ms;
    public static int[] loading_button_v8 = {16842901, 2130968705, 2130968706, 2130968708};
    public static int loading_button_v8_android_textSize;
    /**
     * This is the same attribute id 2130968705 as ChevronButton_bet365_text. It sits at index 1
     * here because 16842901 sorts before it.
     */
    public static int loading_button_v8_bet365_text = 1;
    public static int loading_button_v8_bet365_text_color = 2;
    public static int loading_button_v8_bet365_text_style = 3;
}
