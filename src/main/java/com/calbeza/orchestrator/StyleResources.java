/*
 * Exposes style resource ids for dialog text, checkbox and button styles, plus one topic title
 * style, as named static int fields.
 */
package com.calbeza.orchestrator;

public final class StyleResources {

    private StyleResources() {
        //NOP
    }

    /**
     * The values are fixed literals, not read at runtime, so they change only when edited here.
     */
    public static int auth_b365dialog = 2131887349;

    public static int auth_ErrorMessage_Title = 2131887343;

    public static int auth_ErrorMessage_Paragraph = 2131887342;

    public static int auth_ErrorMessage_LostLoginLink = 2131887341;

    public static int auth_TextViewHeader_OfDialog_v8 = 2131887345;

    public static int auth_TextView_OfDialog_v8 = 2131887348;

    public static int auth_TextView_OfDialog_ProblemGamblingHelpline = 2131887347;

    public static int auth_TextView_OfBtn_v8 = 2131887346;

    public static int auth_CheckBox_OfDialog = 2131887340;

    public static int auth_Button_OfDialog = 2131887338;

    public static int auth_ButtonGreen_OfDialog = 2131887336;

    public static int auth_ButtonGreenLink_OfDialog_v8 = 2131887335;

    public static int auth_Button_OfDialog_v8 = 2131887339;

    public static int auth_LoginButton_OfDialog_v8 = 2131887344;

    public static int auth_ButtonGreen_OfPinDialog = 2131887337;

    public static int topicTitleText = 2131887531;

}
