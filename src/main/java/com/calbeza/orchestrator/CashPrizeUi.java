package com.calbeza.orchestrator;

import com.calbeza.component.R;

/**
 * Colour ids of the login screen's button text and links.
 */
public final class CashPrizeUi {
    public static final int auth_login_button_text_v8 = R.color.auth_login_button_text_v8;
    public static final int auth_paragraph_link = R.color.auth_paragraph_link;

    private CashPrizeUi() {
    }
}
