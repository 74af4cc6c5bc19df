/*
 * Re-exposes the library's animation resource ids from R.anim under the same names. Each field is
 * a public non-final static, set from R.anim when the class initialises. Readers therefore get
 * R.anim's ids unless some code reassigns a field.
 */
package com.calbeza.component;

public final class AnimRes {
    public static int animate_logo = R.anim.animate_logo;
    public static int animate_rotation = R.anim.animate_rotation;
    public static int animate_text_down = R.anim.animate_text_down;
    public static int animate_text_up = R.anim.animate_text_up;
    public static int auth_cycle_4 = R.anim.auth_cycle_4;
    public static int auth_shake = R.anim.auth_shake;
    public static int close_game_info = R.anim.close_game_info;
    public static int close_topic_detail = R.anim.close_topic_detail;
    public static int fade_in = R.anim.fade_in;
    public static int fade_out = R.anim.fade_out;
    public static int offer_dialog_claimed_tick = R.anim.offer_dialog_claimed_tick;
    public static int open_game_info = R.anim.open_game_info;
    public static int open_topic_detail = R.anim.open_topic_detail;
    public static int pre_game_dialog_offer_claimed_games_area_slide_from_top = R.anim.pre_game_dialog_offer_claimed_games_area_slide_from_top;
    public static int progress_bar_anim = R.anim.progress_bar_anim;
    public static int slide_down_from_top = R.anim.slide_down_from_top;
    public static int slide_from_left = R.anim.slide_from_left;
    public static int slide_to_left = R.anim.slide_to_left;
    public static int slide_up_to_top = R.anim.slide_up_to_top;
    public static int spinner_splash = R.anim.spinner_splash;

    /**
     * Private, so the class is never instantiated and its ids are reached only statically.
     */
    private AnimRes() {
    }
}
