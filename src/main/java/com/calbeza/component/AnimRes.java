package com.calbeza.component;

/**
 * Animation resource ids. The fields are not final, so they are not compile-time constants and are
 * read at run time. Each must match the packaged resource table.
 */
public final class AnimRes {
    public static int animate_logo = 2130771980;
    public static int animate_rotation = 2130771981;
    public static int animate_text_down = 2130771982;
    public static int animate_text_up = 2130771983;
    public static int auth_cycle_4 = 2130771984;
    public static int auth_shake = 2130771986;
    public static int close_game_info = 2130771999;
    public static int close_topic_detail = 2130772000;
    public static int fade_in = 2130772005;
    public static int fade_out = 2130772006;
    public static int offer_dialog_claimed_tick = 2130772011;
    public static int open_game_info = 2130772012;
    public static int open_topic_detail = 2130772013;
    public static int pre_game_dialog_offer_claimed_games_area_slide_from_top = 2130772014;
    public static int progress_bar_anim = 2130772015;
    public static int slide_down_from_top = 2130772016;
    public static int slide_from_left = 2130772017;
    public static int slide_to_left = 2130772018;
    public static int slide_up_to_top = 2130772019;
    public static int spinner_splash = 2130772020;

    /**
     * Holder of ids only, never instantiated.
     */
    private AnimRes() {
    }
}
