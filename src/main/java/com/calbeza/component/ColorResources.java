/*
 * Mirrors a fixed set of R.color ids as public static ints. Because the fields are assignable,
 * other code can point a name at a different colour id and every later read sees it; a value
 * copied out before such an assignment keeps the old id.
 */
package com.calbeza.component;

/**
 * Colour resource ids. The fields are not final, so they are read at run time.
 */
public final class ColorResources {
    /**
     * Each field starts equal to the R.color entry of the same name; names keep the resource
     * spelling, mixed case and underscores included, so a renamed resource needs the matching
     * field renamed.
     */
    public static int Black00 = R.color.Black00;
    public static int Green28FFBB = R.color.Green28FFBB;
    public static int Grey33 = R.color.Grey33;
    public static int Header_Text = R.color.Header_Text;
    public static int WhiteE4 = R.color.WhiteE4;
    public static int WhiteFF = R.color.WhiteFF;
    public static int addToFavouritesDescriptionColor = R.color.addToFavouritesDescriptionColor;
    public static int addToFavouritesTitleColor = R.color.addToFavouritesTitleColor;
    public static int awesome_button_text_color = R.color.awesome_button_text_color;
    public static int footerCodeFiscaleTextColor = R.color.footerCodeFiscaleTextColor;
    public static int footerSocialIconText = R.color.footerSocialIconText;
    public static int footerTextColor = R.color.footerTextColor;
    public static int footer_help_link = R.color.footer_help_link;
    public static int gameInfoGameNameTextColor = R.color.gameInfoGameNameTextColor;
    public static int gameInfoJackpotValueTextColor = R.color.gameInfoJackpotValueTextColor;
    public static int gamePodTextNormal = R.color.gamePodTextNormal;
    public static int gamePodTextSelected = R.color.gamePodTextSelected;
    public static int green_button_v8 = R.color.green_button_v8;
    public static int jackpotSliderTextColor = R.color.jackpotSliderTextColor;
    public static int legacyColorPrimary = R.color.legacyColorPrimary;
    public static int searchResultTextColor = R.color.searchResultTextColor;
    public static int sessionLimitReachedSubTitle = R.color.sessionLimitReachedSubTitle;
    public static int sgp_Grey_f0 = R.color.sgp_Grey_f0;
}
