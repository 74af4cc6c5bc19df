/*
 * Holds twelve integer ids as public non-final static fields in a class that cannot be
 * instantiated. Unlike AnimRes and AttrRes, the values are literal numbers, not reads from R, so
 * they do not follow R if its ids change.
 */
package com.calbeza.component;

public final class StyleableRes {
    public static int bonusValueAutoSizeTextSizes = 2130903041;
    public static int gradientCasinoCategory = 2130903045;
    public static int gradientCasinoCategoryChoose = 2130903046;
    public static int gradientColorsBingoRoomPodCountdown = 2130903047;
    public static int gradientColorsFreeSpins365m = 2130903048;
    public static int gradientColorsFreeSpins365mReelBorder = 2130903049;
    public static int gradientColorsHeaderText = 2130903050;
    public static int gradientColorsJackpot = 2130903051;
    public static int gradientLinkBtn = 2130903052;
    public static int restrictTime = 2130903054;
    public static int sessionLength = 2130903055;
    public static int sessionReminder = 2130903056;

    private StyleableRes() {
    }
}
