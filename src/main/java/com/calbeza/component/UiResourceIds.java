/*
 * Gives each named style a fixed int id so components can refer to it through a static field
 * instead of a literal. The values strictly increase in the order the fields are declared, and no
 * two fields share a value. The declaration order follows the names, with names starting in upper
 * case placed before those starting in lower case. From awesomeButton to winLossSectionRows each
 * field is exactly one above the one before it, 189 values with no gaps. Nothing here runs logic;
 * callers read the fields by name.
 */
package com.calbeza.component;

/**
 * Style resource ids used by components.
 */
public final class UiResourceIds {
    /**
     * Private and empty so the class cannot be instantiated from outside; callers only read its
     * static fields.
     */
    private UiResourceIds() {
    }

    /**
     * AppTheme and AppTheme_Fullscreen hold adjacent values, 2131886088 and 2131886089, the two
     * smallest in the class.
     */
    public static int AppTheme = 2131886088;
    public static int AppTheme_Fullscreen = 2131886089;
    /**
     * These two are consecutive, 2131886541 and 2131886542, but sit far from the AppTheme pair, so
     * the upper-case group is not one contiguous run.
     */
    public static int FreeSpins365m_HeaderCustomStyle = 2131886541;
    public static int FreeSpins365m_TitleCustomStyle = 2131886542;
    /**
     * SpinnerTheme and SwitchTextAppearance close the upper-case names at 2131886643 and
     * 2131886644; the next field, awesomeButton, jumps to 2131887350.
     */
    public static int SpinnerTheme = 2131886643;
    public static int SwitchTextAppearance = 2131886644;
    /**
     * From here to the end each value is the previous one plus one, so a field's position gives
     * its value: counting awesomeButton as 0, the nth field equals 2131887350 + n, and
     * winLossSectionRows at n = 188 is 2131887538.
     */
    public static int awesomeButton = 2131887350;
    public static int b365dialog = 2131887351;
    public static int b365dialog_touchOutCloses = 2131887352;
    public static int bingoBottomNavigationItem = 2131887353;
    public static int bingo_play_button = 2131887354;
    /**
     * Fields sharing the _OfDialog_v8 suffix are spread through the list because ordering follows
     * the whole name, so their values are not adjacent: this one is 2131887355,
     * buttonGreen_OfDialog_v8 is 2131887360 and textView_OfDialog_v8 is 2131887529.
     */
    public static int boldButtonGreen_OfDialog_v8 = 2131887355;
    public static int bottomNavigationItem = 2131887356;
    public static int buttonGreenLink_OfDialog_v8 = 2131887357;
    public static int buttonGreen_OfDialog_Auth = 2131887358;
    public static int buttonGreen_OfDialog_Auth_Pin = 2131887359;
    /**
     * An underscore sorts after upper-case letters, which is why buttonGreenLink_OfDialog_v8 and
     * both buttonGreen_OfDialog_Auth fields precede this one even though they share its opening.
     */
    public static int buttonGreen_OfDialog_v8 = 2131887360;
    public static int buttonLinkText_OfDialog_Auth = 2131887361;
    public static int button_OfDialog = 2131887362;
    public static int casinoGameInfoPlayButton = 2131887363;
    public static int casinoGameViewPagerPlayButton = 2131887364;
    public static int casinoImageViewBet365Logo = 2131887365;
    public static int casinoSplashScreenContainer = 2131887366;
    /**
     * These style ids are separate from the attribute arrays in StyleableAttributes:
     * categoriesNavBarItem here is a style id, while CategoriesNavbarItem there is an attribute
     * array, and the two names differ in case.
     */
    public static int categoriesNavBarItem = 2131887367;
    public static int categoriesNavBarItemBase = 2131887368;
    public static int categoriesNavBarItemImageView = 2131887369;
    public static int categoriesNavBarItemText = 2131887370;
    public static int category_drawer_show_all_button = 2131887371;
    public static int category_drawer_show_selected_button = 2131887372;
    /**
     * Every value is a plain int, so the compiler accepts any of these fields wherever an int is
     * expected; only the name shows which style is meant.
     */
    public static int dialogLoading = 2131887373;
    public static int dualDropSliderViewHolderContainer = 2131887374;
    public static int editTextPinBox = 2131887375;
    public static int elapsed_time_link = 2131887376;
    public static int elapsed_time_session = 2131887377;
    public static int elapsed_time_session_in_game = 2131887378;
    public static int errorPasscode_Dialog_v8 = 2131887379;
    public static int footerContainer = 2131887380;
    public static int footerGreece = 2131887381;
    public static int footerHelpLink = 2131887382;
    public static int footerImageViewBet365Logo = 2131887383;
    public static int footerRegulatedIcon = 2131887384;
    public static int footerRegulatoryIconContainerLinearLayout = 2131887385;
    public static int footerSocialIcon = 2131887386;
    public static int footerSocialIconText = 2131887387;
    public static int footerTxtViewCopyright = 2131887388;
    public static int freeSpinsActionButton = 2131887389;
    public static int freeSpinsClaimedHeaderText = 2131887390;
    /**
     * Each 365m variant sorts straight after its base name and so sits one above it, as
     * freeSpinsClaimedHeaderText at 2131887390 and this field at 2131887391 show.
     */
    public static int freeSpinsClaimedHeaderText365m = 2131887391;
    public static int freeSpinsClaimedSpinsText = 2131887392;
    public static int freeSpinsClaimedSpinsText365m = 2131887393;
    public static int freeSpinsClaimedTitleText365m = 2131887394;
    public static int freeSpinsGivenAwayText = 2131887395;
    public static int freeSpinsGivenAwayText365m = 2131887396;
    public static int freeSpinsHeaderText = 2131887397;
    public static int freeSpinsHeaderText365m = 2131887398;
    public static int freeSpinsResultFreeSpinsText = 2131887399;
    public static int freeSpinsResultHeaderText = 2131887400;
    public static int freeSpinsResultNumberText = 2131887401;
    public static int freeSpinsResultText = 2131887402;
    public static int freeSpinsResultsAttemptsText = 2131887403;
    public static int freeSpinsResultsNextTryText = 2131887404;
    public static int freeSpinsTermsText = 2131887405;
    public static int freeSpinsTitleText = 2131887406;
    public static int freeSpinsTitleText365m = 2131887407;
    /**
     * Spelled with a lower-case s, this name sorts after every freeSpins name and so takes
     * 2131887408, one above freeSpinsTitleText365m at 2131887407.
     */
    public static int freespinsResultsUseOnText = 2131887408;
    public static int gameInfoCircle = 2131887409;
    public static int gameInfoCirclesGroup = 2131887410;
    public static int gameInfoContainer = 2131887411;
    public static int gameInfoCopyrightText = 2131887412;
    public static int gameInfoHeaderText = 2131887413;
    public static int gameInfoJackpotGroup = 2131887414;
    public static int gameInfoJackpotTitleText = 2131887415;
    public static int gameInfoJackpotValueText = 2131887416;
    public static int gameInfoPlayButton = 2131887417;
    public static int gameInfoPlayDemoButton = 2131887418;
    public static int gameInfoProgressBarButtonPlay = 2131887419;
    public static int gamePodJackpot = 2131887420;
    public static int gamingSessionInlineHeaderItem = 2131887421;
    public static int gamingSessionInlineHeaderTimeItem = 2131887422;
    public static int headerTitleOverlapSpacer = 2131887423;
    public static int headerTitleOverlapSpacer365m = 2131887424;
    public static int imageViewBet365Logo = 2131887425;
    public static int imageViewBet365SelectASlotLogo = 2131887426;
    public static int imageViewGamesLogo = 2131887427;
    public static int imageViewNewVersion = 2131887428;
    public static int imageViewSelectASlotLogo = 2131887429;
    public static int imageViewSplashScreen = 2131887430;
    public static int imageViewWarning = 2131887431;
    public static int inGameRegulatoryToastClosingText = 2131887432;
    public static int inGameRegulatoryToastContainer = 2131887433;
    public static int inGameRegulatoryToastHeaderText = 2131887434;
    public static int inGameRegulatoryToastItemDetail = 2131887435;
    public static int inGameRegulatoryToastItemDetailValue = 2131887436;
    public static int incentiveActionButton = 2131887437;
    public static int jackpotSliderViewHolderContainer = 2131887438;
    /**
     * The mainRegulatoryToast fields repeat the five suffixes of the inGameRegulatoryToast fields
     * in the same order, with two other fields between the groups, so each is exactly seven above
     * its counterpart: ClosingText is 2131887439 here against 2131887432.
     */
    public static int mainRegulatoryToastClosingText = 2131887439;
    public static int mainRegulatoryToastContainer = 2131887440;
    public static int mainRegulatoryToastHeaderText = 2131887441;
    public static int mainRegulatoryToastItemDetail = 2131887442;
    public static int mainRegulatoryToastItemDetailValue = 2131887443;
    /**
     * Twenty-seven fields share the membersMenu prefix and fill 2131887444 through 2131887470 with
     * no gaps; the 25 myOffers fields that follow continue the run from 2131887471 to 2131887495.
     */
    public static int membersMenuAltLoginSwitch = 2131887444;
    public static int membersMenuBalance = 2131887445;
    public static int membersMenuBalanceCell = 2131887446;
    public static int membersMenuBalanceCellTitle = 2131887447;
    public static int membersMenuBalanceCellValue = 2131887448;
    public static int membersMenuBonusText = 2131887449;
    public static int membersMenuCellIcon = 2131887450;
    public static int membersMenuCellIconContainer = 2131887451;
    public static int membersMenuCellTitle = 2131887452;
    public static int membersMenuContainerLayout = 2131887453;
    public static int membersMenuDepositDeposit = 2131887454;
    public static int membersMenuDepositImage = 2131887455;
    public static int membersMenuDepositText = 2131887456;
    public static int membersMenuDynamicCellLayout = 2131887457;
    public static int membersMenuMessagesCellIcon = 2131887458;
    public static int membersMenuMessagesCounterContainer = 2131887459;
    public static int membersMenuMessagesCounterText = 2131887460;
    public static int membersMenuParentLayout = 2131887461;
    public static int membersMenuPopupInfoText = 2131887462;
    public static int membersMenuRefreshBalance = 2131887463;
    public static int membersMenuRegulatoryCellIcon = 2131887464;
    public static int membersMenuTabLayout = 2131887465;
    public static int membersMenuTabParent = 2131887466;
    public static int membersMenuTabText = 2131887467;
    public static int membersMenuUserInfoSection = 2131887468;
    public static int membersMenuUserInfoSectionMain = 2131887469;
    public static int membersMenuUsername = 2131887470;
    public static int myOffersBonusDial = 2131887471;
    public static int myOffersBonusLayout = 2131887472;
    public static int myOffersBonusTicked = 2131887473;
    public static int myOffersBonusTitle = 2131887474;
    public static int myOffersBonusValue = 2131887475;
    public static int myOffersButton = 2131887476;
    public static int myOffersButtonAccept = 2131887477;
    public static int myOffersButtonChevronImage = 2131887478;
    public static int myOffersButtonChevronText = 2131887479;
    public static int myOffersCancelLink = 2131887480;
    public static int myOffersCancellationText = 2131887481;
    public static int myOffersContainer = 2131887482;
    public static int myOffersContainerClaimed = 2131887483;
    public static int myOffersDescription = 2131887484;
    public static int myOffersEligibleGameImageView = 2131887485;
    public static int myOffersExpired = 2131887486;
    public static int myOffersFundsInfoIcon = 2131887487;
    public static int myOffersMenuGamePodsRow = 2131887488;
    public static int myOffersNoOffersTextViewTitle = 2131887489;
    public static int myOffersOfferCompleted = 2131887490;
    public static int myOffersProgressInfo = 2131887491;
    public static int myOffersTCLink = 2131887492;
    public static int myOffersTCSummary = 2131887493;
    public static int myOffersTextViewTitle = 2131887494;
    public static int myOffersViewAll = 2131887495;
    public static int navigationItemImageView = 2131887496;
    public static int navigationItemLinearLayout = 2131887497;
    public static int navigationItemText = 2131887498;
    public static int netPositionInlineHeaderGameTitle = 2131887499;
    public static int netPositionInlineHeaderItem = 2131887500;
    public static int pregameDialogEligibleGameImageView = 2131887501;
    public static int pregameDialogGamePodsRow = 2131887502;
    public static int promoHeaderActionButton = 2131887503;
    public static int promoHeaderGradient = 2131887504;
    public static int promoHeaderGradientGuideline = 2131887505;
    public static int promoHeaderLegalText = 2131887506;
    public static int promoPodGradient = 2131887507;
    public static int roomsHeaderPlayButton = 2131887508;
    public static int roomsPodRoundedButton = 2131887509;
    /**
     * Snake-case names such as session_dialog_style sort among the camel-case ones by their
     * letters, so they sit between roomsPodRoundedButton at 2131887509 and sliderTitleStyle at
     * 2131887515.
     */
    public static int session_dialog_style = 2131887510;
    public static int session_header_nl_elapsed_time = 2131887511;
    public static int session_header_nl_rg_link = 2131887512;
    public static int session_header_se_button_style = 2131887513;
    public static int session_header_se_text_style = 2131887514;
    public static int sliderTitleStyle = 2131887515;
    public static int slotsSpainEditTextInfoMessageStyle = 2131887516;
    public static int splashScreenButton = 2131887517;
    public static int splashScreenContainer = 2131887518;
    public static int splashScreenText = 2131887519;
    public static int splashScreenViewGroupLogos = 2131887520;
    public static int textGreenLink_OfDialog_v8 = 2131887521;
    public static int textView2_OfDialog_v8 = 2131887522;
    public static int textViewCasinoLogo = 2131887523;
    public static int textViewHeader_OfDialog_v8 = 2131887524;
    public static int textViewProblemGamblingHelpline = 2131887525;
    public static int textViewSubHeader2_OfDialog_v8 = 2131887526;
    public static int textViewSubHeader_OfDialog_v8 = 2131887527;
    public static int textView_OfBtn_v8 = 2131887528;
    public static int textView_OfDialog_v8 = 2131887529;
    public static int topicPodText = 2131887530;
    public static int topicTitleText = 2131887531;
    public static int transparentButton_GreenBorder_OfDialog_v8 = 2131887532;
    /**
     * The winLossSection group ends the class; winLossSectionRows, the last field, holds
     * 2131887538, the largest value here.
     */
    public static int winLossSectionContainer = 2131887533;
    public static int winLossSectionRow = 2131887534;
    public static int winLossSectionRowAmount = 2131887535;
    public static int winLossSectionRowBalance = 2131887536;
    public static int winLossSectionRowHeader = 2131887537;
    public static int winLossSectionRows = 2131887538;
}
