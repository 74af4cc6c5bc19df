/*
 * Collects R.attr entries into one int array per style name, and pairs each array with int fields
 * that give every entry's position in that array. Code that reads values fetched in an array's
 * order can look a value up through its field instead of a bare number. Each array lists its
 * entries in name order, and each index field equals its entry's position. Adding, removing or
 * reordering an entry therefore means renumbering every field after it.
 */
package com.calbeza.orchestrator;

import com.calbeza.component.R;

public final class AuthAttributes {

    /**
     * Private so the class is used only through its static members.
     */
    private AuthAttributes() {
        //NOP
    }

    /**
     * Nine entries for the image checkbox, indexed 0 to 8 by the fields below in this same order.
     */
    public static int[] auth_ImgCheckbox = {
            R.attr.auth_checked,
            R.attr.auth_checked_img,
            R.attr.auth_gap_img_txt,
            R.attr.auth_img_height,
            R.attr.auth_img_width,
            R.attr.auth_text,
            R.attr.auth_text_color,
            R.attr.auth_text_size,
            R.attr.auth_unchecked_img
    };
    /**
     * This field has no initializer, so the Java default of 0 applies, which matches auth_checked
     * being first in the array. The first field of each later group relies on the same default.
     */
    public static int auth_ImgCheckbox_auth_checked;
    public static int auth_ImgCheckbox_auth_checked_img = 1;
    public static int auth_ImgCheckbox_auth_gap_img_txt = 2;
    public static int auth_ImgCheckbox_auth_img_height = 3;
    public static int auth_ImgCheckbox_auth_img_width = 4;
    public static int auth_ImgCheckbox_auth_text = 5;
    public static int auth_ImgCheckbox_auth_text_color = 6;
    public static int auth_ImgCheckbox_auth_text_size = 7;
    public static int auth_ImgCheckbox_auth_unchecked_img = 8;

    /**
     * A single entry, so its only index field is 0 by default.
     */
    public static int[] auth_circular_loading = {
            R.attr.auth_speed_ms
    };
    public static int auth_circular_loading_auth_speed_ms;

    /**
     * Fifteen entries, indexed 0 to 14 by the fields below.
     */
    public static int[] auth_edit_box_x_v8 = {
            R.attr.auth_background_drawable,
            R.attr.auth_error_background_drawable,
            R.attr.auth_height,
            R.attr.auth_hint,
            R.attr.auth_hint_color,
            R.attr.auth_hint_size,
            R.attr.auth_img_x_empty_txt,
            R.attr.auth_img_x_height,
            R.attr.auth_img_x_margin_right,
            R.attr.auth_img_x_non_empty_txt,
            R.attr.auth_img_x_width,
            R.attr.auth_shake_animation,
            R.attr.auth_text,
            R.attr.auth_text_color,
            R.attr.auth_text_size
    };
    public static int auth_edit_box_x_v8_auth_background_drawable;
    public static int auth_edit_box_x_v8_auth_error_background_drawable = 1;
    public static int auth_edit_box_x_v8_auth_height = 2;
    public static int auth_edit_box_x_v8_auth_hint = 3;
    public static int auth_edit_box_x_v8_auth_hint_color = 4;
    public static int auth_edit_box_x_v8_auth_hint_size = 5;
    public static int auth_edit_box_x_v8_auth_img_x_empty_txt = 6;
    public static int auth_edit_box_x_v8_auth_img_x_height = 7;
    public static int auth_edit_box_x_v8_auth_img_x_margin_right = 8;
    public static int auth_edit_box_x_v8_auth_img_x_non_empty_txt = 9;
    public static int auth_edit_box_x_v8_auth_img_x_width = 10;
    public static int auth_edit_box_x_v8_auth_shake_animation = 11;
    /**
     * One entry can sit at different positions in different arrays: auth_text is 12 here, 17 in
     * the password box and 0 in the loading button. An index field is therefore only valid with
     * its own array.
     */
    public static int auth_edit_box_x_v8_auth_text = 12;
    public static int auth_edit_box_x_v8_auth_text_color = 13;
    public static int auth_edit_box_x_v8_auth_text_size = 14;

    /**
     * Three text entries, indexed 0 to 2.
     */
    public static int[] auth_loading_button_v8 = {
            R.attr.auth_text,
            R.attr.auth_text_color,
            R.attr.auth_text_size
    };
    public static int auth_loading_button_v8_auth_text;
    public static int auth_loading_button_v8_auth_text_color = 1;
    public static int auth_loading_button_v8_auth_text_size = 2;

    /**
     * This holds the edit box entries plus five img_eye ones, which sort before the img_x entries.
     * That shifts the img_x entries and everything after them five places on; for example,
     * auth_shake_animation moves from 11 to 16.
     */
    public static int[] auth_password_box_x_v8 = {
            R.attr.auth_background_drawable,
            R.attr.auth_error_background_drawable,
            R.attr.auth_height,
            R.attr.auth_hint,
            R.attr.auth_hint_color,
            R.attr.auth_hint_size,
            R.attr.auth_img_eye_empty_txt,
            R.attr.auth_img_eye_gap_right,
            R.attr.auth_img_eye_height,
            R.attr.auth_img_eye_non_empty_txt,
            R.attr.auth_img_eye_width,
            R.attr.auth_img_x_empty_txt,
            R.attr.auth_img_x_height,
            R.attr.auth_img_x_margin_right,
            R.attr.auth_img_x_non_empty_txt,
            R.attr.auth_img_x_width,
            R.attr.auth_shake_animation,
            R.attr.auth_text,
            R.attr.auth_text_color,
            R.attr.auth_text_size
    };
    public static int auth_password_box_x_v8_auth_background_drawable;
    public static int auth_password_box_x_v8_auth_error_background_drawable = 1;
    public static int auth_password_box_x_v8_auth_height = 2;
    public static int auth_password_box_x_v8_auth_hint = 3;
    public static int auth_password_box_x_v8_auth_hint_color = 4;
    public static int auth_password_box_x_v8_auth_hint_size = 5;
    public static int auth_password_box_x_v8_auth_img_eye_empty_txt = 6;
    public static int auth_password_box_x_v8_auth_img_eye_gap_right = 7;
    public static int auth_password_box_x_v8_auth_img_eye_height = 8;
    public static int auth_password_box_x_v8_auth_img_eye_non_empty_txt = 9;
    public static int auth_password_box_x_v8_auth_img_eye_width = 10;
    public static int auth_password_box_x_v8_auth_img_x_empty_txt = 11;
    public static int auth_password_box_x_v8_auth_img_x_height = 12;
    public static int auth_password_box_x_v8_auth_img_x_margin_right = 13;
    public static int auth_password_box_x_v8_auth_img_x_non_empty_txt = 14;
    public static int auth_password_box_x_v8_auth_img_x_width = 15;
    public static int auth_password_box_x_v8_auth_shake_animation = 16;
    public static int auth_password_box_x_v8_auth_text = 17;
    public static int auth_password_box_x_v8_auth_text_color = 18;
    /**
     * The last index is 19, one less than the array's twenty entries.
     */
    public static int auth_password_box_x_v8_auth_text_size = 19;

}
