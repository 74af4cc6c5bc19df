/*
 * Maps view names to fixed integers: each public static int field holds one id, and callers read
 * it as ViewIds.name instead of writing the number. No method computes anything, so the stored
 * value is the field's only behaviour. The 663 fields are listed in character-code order of their
 * names. Their values rise strictly down the list from 2131361796 to 2131363140, so no two names
 * share a value. Because none is final, each field is an assignable variable and not a
 * compile-time constant.
 */
package com.calbeza.component;

/** Resource ids of the views used by this component. */
public final class ViewIds {
  /**
   * Names are sorted by character code, not alphabetically ignoring case, so the six names
   * starting with an upper-case letter come first. For example, 'D' is 68 and 'a' is 97, which
   * puts DualDrop ahead of accountViewBalanceContainer. Values rise in the same order, so this
   * first field also holds the smallest value, 2131361796. Name order matches value order only
   * because each value was placed that way; nothing in Java enforces it.
   */
  public static int DualDrop = 2131361796;
  /**
   * Neighbouring names do not imply neighbouring values. DualDrop holds 2131361796 and
   * FreeSpinsHeader holds 2131361798, skipping 2131361797. FreeSpinsHeader and FreeSpinsReel are
   * adjacent, at 2131361798 and 2131361799. Adding 1 to one id can therefore land on a value that
   * no field here names.
   */
  public static int FreeSpinsHeader = 2131361798;
  public static int FreeSpinsReel = 2131361799;
  /**
   * Both TAG_ names are declared exactly like every other field, as assignable ints, here holding
   * 2131361807 and 2131361808. Nothing in their type sets them apart from the ids around them; any
   * difference lies only in how callers use them.
   */
  public static int TAG_INSUFFICIENT_VIEW_DIALOG = 2131361807;
  public static int TAG_LOGGED_IN_VIEW_DIALOG = 2131361808;
  public static int VideoIdFrame = 2131361811;
  /**
   * The first lower-case name follows a jump from 2131361811 to 2131361846, a gap of 35 values
   * that no field holds. Gaps like this recur throughout the list. The numbers therefore do not
   * form a dense range and cannot serve as array indexes without translation.
   */
  public static int accountViewBalanceContainer = 2131361846;
  public static int activeCategoriesRecycler = 2131361869;
  public static int activityReminderSpinner = 2131361870;
  public static int addToFavouritesDescription = 2131361873;
  public static int addToFavouritesTitle = 2131361874;
  public static int addToFavouritesView = 2131361875;
  public static int authDialogContainer = 2131361895;
  public static int authDialogContainerShade = 2131361896;
  public static int backgroundLayout = 2131361904;
  public static int backgroundShade = 2131361905;
  public static int backgroundVideoContainer = 2131361906;
  public static int backgroundVideoFrame = 2131361907;
  public static int balancesContainer = 2131361908;
  /**
   * bonusDial through bonusTextRow take six consecutive values, 2131361916 to 2131361921, because
   * their names sort next to each other. That run exists only in these numbers; no declaration
   * groups the fields, and assigning a new value to any one of them breaks it.
   */
  public static int bonusDial = 2131361916;
  public static int bonusFundsInfo = 2131361917;
  public static int bonusFundsLayout = 2131361918;
  public static int bonusFundsTitle = 2131361919;
  public static int bonusFundsValue = 2131361920;
  public static int bonusTextRow = 2131361921;
  public static int bottomBorderView = 2131361924;
  public static int bottomLine = 2131361925;
  public static int bottomNavItemsContainer = 2131361926;
  /**
   * Both btn and button prefixes appear, and similar names are separate fields with different
   * values. For example, btnPositive is 2131361943 and buttonPositive is 2131361960. Picking the
   * wrong one still compiles and simply addresses a different id, so the exact spelling matters.
   */
  public static int btnJoin = 2131361938;
  public static int btnLogin = 2131361939;
  public static int btnNegative = 2131361941;
  public static int btnPositive = 2131361943;
  public static int bttContinue = 2131361944;
  public static int buttonAccept = 2131361945;
  public static int buttonAccountHistory = 2131361946;
  public static int buttonCancel = 2131361947;
  public static int buttonChangeInactivityTime = 2131361948;
  public static int buttonContinue = 2131361949;
  public static int buttonDeposit = 2131361950;
  public static int buttonForgotPasscode = 2131361951;
  public static int buttonLogout = 2131361952;
  public static int buttonNegative = 2131361953;
  public static int buttonNext = 2131361954;
  public static int buttonNoOffersLink = 2131361955;
  /**
   * Because these fields lack final, an expression such as ViewIds.buttonOK is not a constant
   * expression, so it cannot appear as a case label in a switch. A match against one of these ids
   * has to be written as an equality test, for example inside an if statement.
   */
  public static int buttonOK = 2131361956;
  public static int buttonPlay = 2131361958;
  public static int buttonPlayDemo = 2131361959;
  public static int buttonPositive = 2131361960;
  public static int buttonRemainLoggedIn = 2131361961;
  public static int buttonResponsibleGambling = 2131361962;
  public static int buttonStayLoggedIn = 2131361963;
  public static int buttonTryAgain = 2131361964;
  public static int buttonUpdateNow = 2131361965;
  /**
   * button_settings sits between buttonUpdateNow and buttonsArea because the underscore, code 95,
   * sorts after 'U' (85) and before 's' (115). Its value, 2131361966, likewise lies between
   * 2131361965 and 2131361967. Underscore names and camel-case names share one ordering by
   * character code.
   */
  public static int button_settings = 2131361966;
  /**
   * Any class can assign to these public fields, for example ViewIds.buttonsArea = 0. Each later
   * read through the class then sees the new value, because a non-final static field is a single
   * shared variable and is not copied into callers at compile time.
   */
  public static int buttonsArea = 2131361967;
  public static int buttonsContainer = 2131361968;
  /**
   * cardCostImageViewInfoPod, cardCostItem and cardCostTextViewInfoPod hold 2131361977 to
   * 2131361979. "Im" precedes "It" because 'm' sorts before 't', so the Item field's value lies
   * between the other two. The same three-field pattern recurs for gamePrize and playersInRoom.
   */
  public static int cardCostImageViewInfoPod = 2131361977;
  public static int cardCostItem = 2131361978;
  public static int cardCostTextViewInfoPod = 2131361979;
  public static int casinoGamesPageRecyclerView = 2131361981;
  public static int casinoInAppOffersTopBar = 2131361982;
  public static int casinoPodJackpot = 2131361983;
  public static int casinoRecentTopBar = 2131361984;
  public static int categoriesBlurView = 2131361985;
  public static int categoriesDrawer = 2131361986;
  public static int categoriesDrawerHeader = 2131361987;
  public static int categoriesDrawerInclude = 2131361988;
  public static int categoriesList = 2131361989;
  public static int categoriesListScrollView = 2131361990;
  public static int categoriesNavBar = 2131361991;
  public static int categoriesNavBarContainer = 2131361992;
  public static int categoriesNavBarContainerView = 2131361993;
  public static int categoriesPageContainer = 2131361994;
  public static int categoriesTitleText = 2131361995;
  /**
   * categories_navbar_inlcude follows categoriesTitleText for the same reason as above: 'T' (84)
   * sorts before '_' (95). Code that refers to its value, 2131361996, must use this exact
   * spelling, character for character.
   */
  public static int categories_navbar_inlcude = 2131361996;
  public static int categoryCheckbox = 2131361997;
  public static int categoryIcon = 2131361998;
  public static int categoryName = 2131361999;
  public static int categoryRecyclerView = 2131362000;
  public static int categoryRowRoot = 2131362001;
  public static int categoryTextView = 2131362002;
  public static int category_page_containerInclude = 2131362003;
  public static int centerGuideline = 2131362006;
  public static int centerPadding = 2131362008;
  public static int centerView = 2131362009;
  public static int characterImage = 2131362015;
  public static int checkBoxFavourite = 2131362016;
  public static int chevronButton = 2131362019;
  public static int childErrorContainer = 2131362020;
  public static int circlesGroup = 2131362030;
  public static int claimedHeaderTextView = 2131362031;
  public static int claimedReelsView = 2131362032;
  public static int claimedSpinsTextView = 2131362033;
  public static int clear_btn = 2131362035;
  public static int clockIcon = 2131362039;
  /**
   * closeBtn (2131362041) and close_btn (2131362043) differ only by case and an underscore, yet
   * hold different values. closeCategoriesButton sits between them because 'B' and 'C' both sort
   * before '_'. Java treats the two as unrelated identifiers, so each gives only its own id.
   */
  public static int closeBtn = 2131362041;
  public static int closeCategoriesButton = 2131362042;
  public static int close_btn = 2131362043;
  /**
   * communityJackpotPod follows a jump of 111 values, from 2131362043 to 2131362154, the largest
   * gap between neighbouring entries in the listing.
   */
  public static int communityJackpotPod = 2131362154;
  public static int communityJackpotTicketsPod = 2131362155;
  public static int compose_view = 2131362156;
  public static int content = 2131362163;
  public static int continuePlayingButton = 2131362167;
  public static int controlsContainer = 2131362169;
  public static int controlsWhenClosedContainer = 2131362170;
  public static int controlsWhenOpenContainer = 2131362171;
  public static int countdownContainerView = 2131362174;
  public static int countdownTextView = 2131362175;
  public static int dialogContainer = 2131362196;
  public static int dialogContainerShade = 2131362197;
  public static int div_line = 2131362206;
  public static int drawerMainBody = 2131362217;
  public static int dropDownMenu = 2131362218;
  public static int dropdownRow = 2131362219;
  public static int dualDropContainer = 2131362223;
  public static int dualDrop_jackpot_club = 2131362224;
  public static int dummyPlayPauseButton = 2131362225;
  /**
   * editText1 to editText4 hold four consecutive values, 2131362230 to 2131362233, and editTextPin
   * and editTextSearch continue the run to 2131362235. Names are compared character by character,
   * so a name like editText10 would sort before editText2, because '1' comes before '2'.
   */
  public static int editText1 = 2131362230;
  public static int editText2 = 2131362231;
  public static int editText3 = 2131362232;
  public static int editText4 = 2131362233;
  public static int editTextPin = 2131362234;
  public static int editTextSearch = 2131362235;
  public static int elapsed_time_link = 2131362241;
  public static int elapsed_time_session_textview = 2131362242;
  /**
   * eligibleGame1 to eligibleGame4 are 2131362244 to 2131362247, so eligibleGame1 plus 3 currently
   * equals eligibleGame4. That arithmetic holds only while all four keep their present values. No
   * declaration ties them together.
   */
  public static int eligibleGame1 = 2131362244;
  public static int eligibleGame2 = 2131362245;
  public static int eligibleGame3 = 2131362246;
  public static int eligibleGame4 = 2131362247;
  public static int eligibleGamesArea = 2131362248;
  public static int endGuideline = 2131362250;
  public static int endSessionButton = 2131362251;
  public static int endSessionTextView = 2131362252;
  public static int errorContainer = 2131362257;
  public static int errorMessage = 2131362258;
  public static int errorRedLine = 2131362259;
  public static int fallbackBackgroundImage = 2131362265;
  public static int fallbackBackgroundShade = 2131362266;
  public static int favLayout = 2131362267;
  public static int favTitle = 2131362268;
  public static int favouritesGridRecyclerView = 2131362269;
  public static int favouritesPageContainer = 2131362270;
  public static int favouritesPageRecyclerView = 2131362271;
  public static int featuredPageRecyclerView = 2131362272;
  public static int featuresContainerFlow = 2131362273;
  public static int featuresTextView = 2131362274;
  public static int flowLayoutHelpLinks = 2131362291;
  public static int flowLayoutRegulatedFooterLinks = 2131362292;
  public static int flowLayoutSocialLinks = 2131362293;
  public static int footer = 2131362294;
  public static int footerContainer = 2131362295;
  public static int footerGreeceContainer = 2131362296;
  public static int footerImage = 2131362297;
  public static int footerText = 2131362298;
  public static int fragmentPagerContainer = 2131362300;
  public static int frameLayoutPinBox = 2131362302;
  public static int freeSpinsActionButton = 2131362303;
  public static int freeSpinsClaimedViews = 2131362304;
  public static int freeSpinsContentViews = 2131362305;
  public static int freeSpinsCountLabel = 2131362306;
  public static int freeSpinsLayout = 2131362307;
  public static int freeSpinsResultViews = 2131362308;
  /**
   * freeSpins and freespins differ only in the case of one letter, so their names are distinct
   * identifiers. Every freeSpins name precedes every freespins name because 'S' (83) sorts before
   * 's' (115). That gives 2131362303 to 2131362308 for one prefix, then 2131362309 to 2131362311
   * for the other.
   */
  public static int freespinsArmFlipper = 2131362309;
  public static int freespinsContentFrame = 2131362310;
  public static int freespinsTnCFrame = 2131362311;
  public static int gamblingContent = 2131362314;
  public static int gamblingContentTwo = 2131362315;
  public static int gambling_authority_link = 2131362316;
  public static int gameFeatureText = 2131362317;
  public static int gameInfoItem = 2131362318;
  public static int gameInfoPagerContainer = 2131362319;
  public static int gameInfoText1 = 2131362320;
  public static int gameInfoText1Layout = 2131362321;
  public static int gameInfoText2 = 2131362322;
  public static int gameInfoText2Percentage = 2131362323;
  public static int gameNameTextView = 2131362324;
  /**
   * gamePodContainer through gamepodDetailsGroup fill the 14 consecutive values 2131362325 to
   * 2131362338. The upper-case P names come first because 'P' (80) sorts before 'p' (112).
   */
  public static int gamePodContainer = 2131362325;
  public static int gamePodCopyrightTextView = 2131362326;
  public static int gamePodElement = 2131362327;
  public static int gamePodExclusiveImageView = 2131362328;
  public static int gamePodImageView = 2131362329;
  public static int gamePodInfoButton = 2131362330;
  public static int gamePodNewImageView = 2131362331;
  public static int gamePodTitleTextView = 2131362332;
  public static int gamePreloadingContainer = 2131362333;
  public static int gamePrizeImageViewInfoPod = 2131362334;
  public static int gamePrizeItem = 2131362335;
  public static int gamePrizeTextViewInfoPod = 2131362336;
  public static int gamepodDetails = 2131362337;
  public static int gamepodDetailsGroup = 2131362338;
  public static int givenAwayTextView = 2131362341;
  public static int group1 = 2131362351;
  public static int groupCodiceFiscaleTelebet = 2131362352;
  public static int guidelineCenterVertical = 2131362357;
  public static int guidelineEnd = 2131362358;
  /**
   * guidelineLogos (2131362359) and guideline_logos (2131362362) are two separate fields three
   * values apart. They are not aliases, and choosing between them decides which id a caller gets.
   */
  public static int guidelineLogos = 2131362359;
  public static int guidelineStart = 2131362360;
  public static int guideline_image_switcher = 2131362361;
  public static int guideline_logos = 2131362362;
  public static int guideline_message_end = 2131362363;
  public static int guideline_message_start = 2131362364;
  public static int guideline_messages_viewGroup = 2131362365;
  public static int headerPlayButton = 2131362366;
  public static int headerTextView = 2131362367;
  public static int headerTitleOverlapSpacer = 2131362368;
  public static int help_links_flow = 2131362370;
  public static int help_searchbar = 2131362371;
  public static int homeScreenChildContainer = 2131362379;
  public static int homeScreenMainContainer = 2131362380;
  public static int horizontalScrollView = 2131362382;
  public static int image = 2131362391;
  public static int imageButtonBack = 2131362392;
  public static int imageButtonClose = 2131362393;
  public static int imageButtonRefreshBalance = 2131362394;
  public static int imageGroup = 2131362395;
  /**
   * imageView through imageViewTitle take 26 consecutive values, 2131362396 to 2131362421. The
   * img-prefixed names follow after image_switcher, because 'a' sorts before 'g'. The two prefixes
   * are unrelated fields.
   */
  public static int imageView = 2131362396;
  public static int imageViewBackground = 2131362397;
  public static int imageViewBet365Logo = 2131362398;
  public static int imageViewBonusTicked = 2131362399;
  public static int imageViewBtn = 2131362400;
  public static int imageViewCharacterLeft = 2131362401;
  public static int imageViewCharacterRight = 2131362402;
  public static int imageViewChevron = 2131362403;
  public static int imageViewClear = 2131362404;
  public static int imageViewClose = 2131362405;
  public static int imageViewExclusiveIcon = 2131362406;
  public static int imageViewGamePreview = 2131362407;
  public static int imageViewGamePreviewGradient = 2131362408;
  public static int imageViewGradient = 2131362409;
  public static int imageViewJackpotSliderBackground = 2131362410;
  public static int imageViewLogo = 2131362411;
  public static int imageViewOffer = 2131362412;
  public static int imageViewOfferClaimed = 2131362413;
  public static int imageViewOrderAz = 2131362414;
  public static int imageViewOrderZa = 2131362415;
  public static int imageViewProductLogo = 2131362416;
  public static int imageViewPromoPod = 2131362417;
  public static int imageViewSearchIcon = 2131362418;
  public static int imageViewSplash = 2131362419;
  public static int imageViewTermsConditionsChev = 2131362420;
  public static int imageViewTitle = 2131362421;
  public static int image_switcher = 2131362422;
  public static int imgViewAccountDropdown = 2131362423;
  public static int imgViewLogo = 2131362424;
  public static int imgViewOffersIcon = 2131362425;
  public static int imgViewRecentIcon = 2131362426;
  public static int imgViewRegulatoryIcon = 2131362427;
  public static int imgViewSearchIcon = 2131362428;
  public static int imgViewSocialIcon = 2131362429;
  public static int imgViewWarning = 2131362430;
  public static int includeButtonsArea = 2131362433;
  public static int includeCodiceFiscaleTelebet = 2131362434;
  public static int includeGameInfoItemsContainer = 2131362435;
  public static int includeJackpotContainer = 2131362436;
  public static int includeSocialIconContainer = 2131362437;
  public static int includeTopBar = 2131362438;
  public static int infoContainerFlow = 2131362441;
  public static int infoContainerRoot = 2131362442;
  public static int infoTextContainer = 2131362443;
  public static int input_field = 2131362445;
  public static int itemRoot = 2131362451;
  public static int jackpotTextView = 2131362453;
  /**
   * jackpot_bottom_half_column follows jackpotTextView because 'T' sorts before '_'. jackpotsGroup
   * comes after all the underscore names because 's' sorts after '_'. Their values, 2131362453,
   * 2131362454 and 2131362460, follow the same order.
   */
  public static int jackpot_bottom_half_column = 2131362454;
  public static int jackpot_medium_col = 2131362455;
  public static int jackpot_slider_jackpot_bottom_half_column = 2131362456;
  public static int jackpot_slider_jackpot_jackpot_column = 2131362457;
  public static int jackpot_small_col = 2131362458;
  public static int jackpot_top_half_column = 2131362459;
  public static int jackpotsGroup = 2131362460;
  public static int jsgps = 2131362461;
  public static int labelTextView = 2131362464;
  public static int layoutRoomsPodInfoContainer = 2131362467;
  public static int layoutSupplementary = 2131362468;
  public static int layoutTermsConditions = 2131362469;
  public static int layoutTextViewPlayAgain = 2131362470;
  /**
   * The lbl fields run consecutively from 2131362471 to 2131362486. Seven of them have a
   * txt-prefixed field with the same remaining name further down, such as lblSevenDay (2131362484)
   * and txtSevenDay (2131363062). Each of these pairs holds two distinct values.
   */
  public static int lblAmountTitle = 2131362471;
  public static int lblCurrentDespositLimitsTitle = 2131362472;
  public static int lblCurrentMaximumBalance = 2131362473;
  public static int lblCurrentSessionLimitDaily = 2131362474;
  public static int lblCurrentSessionLimitMonthy = 2131362475;
  public static int lblCurrentSessionLimitWeekly = 2131362476;
  public static int lblCurrentSessionLimitsTitle = 2131362477;
  public static int lblDurationTitle = 2131362478;
  public static int lblDurationTitle2 = 2131362479;
  public static int lblLimitTitle = 2131362480;
  public static int lblResponsibleGamblingLink = 2131362481;
  public static int lblSessionLimitTitle = 2131362482;
  public static int lblSessionLimitsAdvice = 2131362483;
  public static int lblSevenDay = 2131362484;
  public static int lblThirtyDay = 2131362485;
  public static int lblTwentyForHour = 2131362486;
  public static int leftText = 2131362488;
  public static int linearLayoutBalancesSection = 2131362495;
  public static int linearLayoutBonusBalance = 2131362496;
  public static int linearLayoutEditBoxes = 2131362497;
  public static int linearLayoutImageClose = 2131362498;
  public static int linearLayoutJackpotSlider = 2131362499;
  public static int linearLayoutNonWithdrawableBalance = 2131362500;
  public static int linearLayoutTotalBalance = 2131362501;
  public static int linearLayoutWinLoss = 2131362502;
  public static int linearLayoutWithdrawableBalance = 2131362503;
  public static int linkButtonDualDropTextView = 2131362504;
  public static int lnLayoutGamesInfoItemsContainer = 2131362507;
  public static int lnLayoutInactivityDialog = 2131362508;
  public static int lnLayoutRCDialog = 2131362510;
  public static int lnLayoutSearchPanel = 2131362511;
  public static int lnLayoutSearchPanelContainer = 2131362512;
  public static int lnLayoutTopNavBar = 2131362513;
  public static int lnNavBar = 2131362514;
  public static int loadingDialog = 2131362516;
  public static int logOutLoadingWrapper = 2131362517;
  public static int mainContainer = 2131362520;
  public static int mainLayout = 2131362521;
  public static int makeDeposit = 2131362523;
  /**
   * maxBalanceLabel follows a gap of 25 values, from 2131362523 to 2131362548, that no field here
   * names.
   */
  public static int maxBalanceLabel = 2131362548;
  public static int maxSessionLabel = 2131362549;
  public static int maximumBalance = 2131362550;
  /**
   * The membersMenu names fill 24 consecutive values, 2131362552 to 2131362575.
   * membersMyOffersIndicator follows at 2131362576 because 'e' sorts before 'y'.
   */
  public static int membersMenuAccountGridRecyclerView = 2131362552;
  public static int membersMenuAccountLinksRecyclerView = 2131362553;
  public static int membersMenuAltLoginDivider = 2131362554;
  public static int membersMenuBalancesSection = 2131362555;
  public static int membersMenuCellIcon = 2131362556;
  public static int membersMenuCellIconContainer = 2131362557;
  public static int membersMenuCellTitle = 2131362558;
  public static int membersMenuContainerLayout = 2131362559;
  public static int membersMenuDynamicCellLayout = 2131362560;
  public static int membersMenuFingerprintSwitch = 2131362561;
  public static int membersMenuGuide = 2131362562;
  public static int membersMenuHeaderRow = 2131362563;
  public static int membersMenuListView = 2131362564;
  public static int membersMenuLogoutLayout = 2131362565;
  public static int membersMenuLogoutTitle = 2131362566;
  public static int membersMenuMessagesCounter = 2131362567;
  public static int membersMenuMessagesCounterContainer = 2131362568;
  public static int membersMenuParentLayout = 2131362569;
  public static int membersMenuPasscodeSwitch = 2131362570;
  public static int membersMenuRegulatoryLinkCellIcon = 2131362571;
  public static int membersMenuRegulatoryLinkCellLayout = 2131362572;
  public static int membersMenuRegulatoryLinksRecyclerView = 2131362573;
  public static int membersMenuShowBalanceDivider = 2131362574;
  public static int membersMenuShowBalanceSwitch = 2131362575;
  public static int membersMyOffersIndicator = 2131362576;
  public static int menuLinksContainer = 2131362577;
  public static int message_text = 2131362579;
  /**
   * myFundsInfo follows a gap of 35 values, from 2131362579 to 2131362614.
   */
  public static int myFundsInfo = 2131362614;
  public static int myFundsLayout = 2131362615;
  public static int myFundsTitle = 2131362616;
  public static int myFundsValue = 2131362617;
  public static int myOffersMenuGamesArea = 2131362618;
  public static int myOffersTabBonus = 2131362619;
  public static int navBarItemFavourites = 2131362620;
  public static int navBarItemFeatured = 2131362621;
  public static int navBarItemGames = 2131362622;
  public static int navBarItemOffers = 2131362623;
  public static int navBarItemRooms = 2131362624;
  public static int navBarItemSearch = 2131362625;
  public static int navBarLoggedInContainer = 2131362626;
  public static int navBarLoggedOutContainer = 2131362627;
  public static int navBarLowerContainer = 2131362628;
  public static int navBarSessionCheckContainer = 2131362629;
  public static int navBarSortMenuContainer = 2131362630;
  public static int navBarUpperContainer = 2131362631;
  public static int navBarUpperPreferencesContainer = 2131362632;
  public static int navigationItemImageView = 2131362633;
  public static int navigationItemTextView = 2131362634;
  public static int netPositionAmountIcon = 2131362642;
  public static int netPositionAmountLayout = 2131362643;
  public static int netPositionAmountTextView = 2131362644;
  public static int noCategoriesSelectedHeader = 2131362648;
  public static int offerClaimedArea = 2131362663;
  public static int okBtn = 2131362664;
  public static int openCategoriesButton = 2131362667;
  /**
   * pageIndicator comes first at 2131362672 because a name that is a prefix of another sorts
   * before it. pageIndicatorNext (2131362673) then precedes pageIndicatorPrev (2131362674) because
   * 'N' comes before 'P'.
   */
  public static int pageIndicator = 2131362672;
  public static int pageIndicatorNext = 2131362673;
  public static int pageIndicatorPrev = 2131362674;
  public static int pinAndErrorContainer = 2131362687;
  public static int pinSpinnerLayout = 2131362688;
  public static int placeHolder = 2131362689;
  public static int playAgainOkBtn = 2131362690;
  public static int playBingoHeader = 2131362691;
  public static int playButton = 2131362692;
  public static int playPauseButton = 2131362693;
  public static int playSlotContent = 2131362694;
  public static int playersInRoomImageViewInfoPod = 2131362695;
  public static int playersInRoomItem = 2131362696;
  public static int playersInRoomTextViewInfoPod = 2131362697;
  public static int pod = 2131362698;
  public static int popupAnchor = 2131362700;
  public static int popupInfoTextView = 2131362701;
  public static int popupLinkTextView = 2131362702;
  public static int preGameDialogButtonsArea = 2131362705;
  public static int preGameDialogOfferClaimedArea = 2131362706;
  public static int pre_game_dialog_eligible_games_area = 2131362707;
  public static int prize_drops_dialog = 2131362708;
  public static int problemGamblingHelpline = 2131362709;
  public static int problemGamblingSection = 2131362710;
  public static int progressBar = 2131362713;
  public static int progressBarButtonPlay = 2131362714;
  public static int progressBarContainer = 2131362715;
  public static int progressBarSpinner = 2131362716;
  public static int progressBarWrapperView = 2131362717;
  public static int promoHeaderGradient = 2131362720;
  public static int promoHeaderGradientGuideline = 2131362721;
  public static int recyclerView = 2131362725;
  public static int recyclerViewPromoHeader = 2131362726;
  public static int recyclerViewRowFeatured = 2131362727;
  public static int recyclerViewSearchResults = 2131362728;
  /**
   * reel1, reel2 and reel3 are 2131362729, 2131362730 and 2131362731. Any code that steps through
   * them by adding to reel1 relies on this run staying intact.
   */
  public static int reel1 = 2131362729;
  public static int reel2 = 2131362730;
  public static int reel3 = 2131362731;
  public static int reelFrame = 2131362732;
  public static int reelItemContainer = 2131362733;
  public static int reelShadow = 2131362734;
  public static int reelsView = 2131362735;
  public static int regulated_links_flow = 2131362736;
  public static int regulatoryItemDetail = 2131362737;
  public static int regulatoryItemDetailValue = 2131362738;
  public static int regulatoryToastClosingLabel = 2131362739;
  public static int regulatoryToastContainer = 2131362740;
  public static int regulatoryToastDialog = 2131362741;
  public static int regulatoryToastRecyclerView = 2131362742;
  public static int regulatoryToastTitle = 2131362743;
  public static int relativeLayoutBalanceColumn = 2131362744;
  public static int relativeLayoutChevronButton = 2131362745;
  public static int relativeLayoutJackpotSlider = 2131362746;
  public static int remainingTimeSessionTextView = 2131362747;
  public static int restrictAccessContent = 2131362749;
  public static int restrictAccessLabel = 2131362750;
  public static int restrictAccessLayout = 2131362751;
  public static int restrictFutureSession = 2131362752;
  public static int restrictTimeLabel = 2131362753;
  public static int restrictTimeSpinner = 2131362754;
  public static int resultAttemptsTextView = 2131362755;
  public static int resultFreeSpinsTextView = 2131362756;
  public static int resultHeaderTextView = 2131362757;
  public static int resultNumberTextView = 2131362758;
  public static int resultsNextTryTextView = 2131362759;
  public static int resultsUseOnTextView = 2131362760;
  public static int results_nav = 2131362761;
  public static int results_nav_next = 2131362762;
  public static int results_nav_previous = 2131362763;
  public static int rg_link = 2131362765;
  public static int rightGroup = 2131362767;
  public static int rightText = 2131362768;
  public static int rlLoading = 2131362773;
  public static int rlOuterWrapper = 2131362774;
  public static int roomPodItem = 2131362775;
  public static int roomPodTagContainer = 2131362776;
  public static int roomPodTagImageView = 2131362777;
  public static int roomsPageGridRecycler = 2131362778;
  public static int roomsPageSortHeader = 2131362779;
  public static int roomsPodCardView = 2131362780;
  public static int roomsPodContainer = 2131362781;
  public static int roomsPodImageView = 2131362782;
  public static int roomsPodRecyclerView = 2131362783;
  public static int roomsRecyclerView = 2131362784;
  public static int roomsSliderRowContainer = 2131362785;
  public static int roundedButton = 2131362787;
  public static int scrollView = 2131362799;
  public static int scrollViewTermsConditions = 2131362800;
  public static int searchItemViewContainer = 2131362802;
  public static int searchNavbar = 2131362803;
  public static int search_container = 2131362808;
  public static int search_icon = 2131362811;
  public static int search_results = 2131362814;
  /**
   * sessionBalanceLabel through setupSessionTitle take the 21 consecutive values 2131362821 to
   * 2131362841. session_header_row_container sits after sessionWinsTextView because 'W' (87) sorts
   * before '_' (95).
   */
  public static int sessionBalanceLabel = 2131362821;
  public static int sessionBalanceTextView = 2131362822;
  public static int sessionBalanceValue = 2131362823;
  public static int sessionDialogCloseBtn = 2131362824;
  public static int sessionDurationIcon = 2131362825;
  public static int sessionDurationLayout = 2131362826;
  public static int sessionDurationTextView = 2131362827;
  public static int sessionHeaderBar = 2131362828;
  public static int sessionHeaderBarInline = 2131362829;
  public static int sessionHeaderBarOverlay = 2131362830;
  public static int sessionHeaderBarTopOverlay = 2131362831;
  public static int sessionHeaderTopBar = 2131362832;
  public static int sessionLengthSpinner = 2131362833;
  public static int sessionLinkTextView = 2131362834;
  public static int sessionOverTitle = 2131362835;
  public static int sessionReminderLabel = 2131362836;
  public static int sessionStakesTextView = 2131362837;
  public static int sessionWinsTextView = 2131362838;
  public static int session_header_row_container = 2131362839;
  public static int setupCloseBtn = 2131362840;
  public static int setupSessionTitle = 2131362841;
  public static int showAllButton = 2131362845;
  public static int showButtons = 2131362846;
  public static int showSelectedButton = 2131362849;
  public static int sizeSwitch = 2131362852;
  public static int skipVideoTextView = 2131362854;
  public static int sliderRowContainer = 2131362857;
  public static int slot_again_title = 2131362858;
  public static int socialLinkInnerContainer = 2131362863;
  public static int socialLinkOuterContainer = 2131362864;
  public static int sortButton = 2131362865;
  public static int sortByText = 2131362866;
  public static int sortIconSwitcher = 2131362867;
  public static int sortItemText = 2131362868;
  public static int sortOptionsList = 2131362869;
  public static int sortOptionsRoot = 2131362870;
  public static int sortSpinnerButton = 2131362871;
  public static int sortingGroup = 2131362872;
  public static int spacerContainer = 2131362875;
  public static int sparkleContainer = 2131362876;
  public static int sparkleImageView = 2131362877;
  public static int spinnerContainer = 2131362879;
  public static int spinnerErrorLine = 2131362880;
  public static int spinnerErrorText = 2131362881;
  public static int startGuideline = 2131362893;
  public static int startNewSessionBtn = 2131362895;
  public static int startSessionBtn = 2131362896;
  public static int stopwatchImageView = 2131362903;
  public static int tabLayout = 2131362909;
  public static int tabParentLayout = 2131362911;
  public static int termsAndConditionsTextView = 2131362926;
  public static int textInput = 2131362936;
  /**
   * textView3 follows textView directly, at 2131362942 after 2131362941. The listing has no
   * textView2, so the digit in a name is just part of the identifier and says nothing about how
   * many siblings exist.
   */
  public static int textView = 2131362941;
  public static int textView3 = 2131362942;
  public static int textViewBalance = 2131362943;
  public static int textViewBonusBalance = 2131362944;
  public static int textViewBonusText = 2131362945;
  public static int textViewCancelOffer = 2131362946;
  public static int textViewCancellationText = 2131362947;
  public static int textViewChevron = 2131362948;
  public static int textViewCommunityDescription = 2131362949;
  public static int textViewCopyright = 2131362950;
  public static int textViewDesc = 2131362951;
  public static int textViewDescription = 2131362952;
  public static int textViewDownload = 2131362953;
  public static int textViewDualDropHeader = 2131362954;
  public static int textViewDualDropSubHeader = 2131362955;
  public static int textViewEligibleGames = 2131362956;
  public static int textViewErrorDescription = 2131362957;
  public static int textViewErrorTitle = 2131362958;
  public static int textViewExpired = 2131362959;
  public static int textViewGameName = 2131362960;
  public static int textViewHeader = 2131362961;
  public static int textViewHeaderValue = 2131362962;
  public static int textViewIncorrectPinAttempts = 2131362963;
  public static int textViewJackpotGoal = 2131362964;
  public static int textViewJackpotLarge = 2131362965;
  public static int textViewJackpotLargeValue = 2131362966;
  public static int textViewJackpotMedium = 2131362967;
  public static int textViewJackpotMediumValue = 2131362968;
  public static int textViewJackpotSmall = 2131362969;
  public static int textViewJackpotSmallValue = 2131362970;
  public static int textViewJackpotTickets = 2131362971;
  public static int textViewJackpotTimestamp = 2131362972;
  public static int textViewJackpotTitle = 2131362973;
  public static int textViewJackpotValue = 2131362974;
  public static int textViewMaximumInactivityTime = 2131362975;
  public static int textViewMessage = 2131362976;
  public static int textViewMoreDetails = 2131362977;
  public static int textViewNewVersion = 2131362978;
  public static int textViewNoOffersText = 2131362979;
  public static int textViewNonWithdrawableBalance = 2131362980;
  public static int textViewOC = 2131362981;
  public static int textViewOfferClaimed = 2131362982;
  public static int textViewOfferExpires = 2131362983;
  public static int textViewPlayAgainText = 2131362984;
  public static int textViewPlayAgainValue = 2131362985;
  public static int textViewProductLogo = 2131362986;
  public static int textViewRollOn = 2131362987;
  public static int textViewRoomName = 2131362988;
  public static int textViewRoomType = 2131362989;
  public static int textViewSliderTitle = 2131362990;
  /**
   * textViewTCLink is 2131362992 and the field before it is 2131362990, so 2131362991 is one of
   * the values inside the range that no field holds.
   */
  public static int textViewTCLink = 2131362992;
  public static int textViewTCSummary = 2131362993;
  public static int textViewTabLabel = 2131362994;
  public static int textViewTermsConditions = 2131362995;
  public static int textViewTermsConditionsTitle = 2131362996;
  public static int textViewTitle = 2131362997;
  public static int textViewTitleBtn = 2131362998;
  public static int textViewTopic = 2131362999;
  public static int textViewTotalBalance = 2131363000;
  public static int textViewUnavailable = 2131363001;
  public static int textViewUsername = 2131363002;
  public static int textViewValueRemaining = 2131363003;
  public static int textViewValueTitle = 2131363004;
  public static int textViewViewAll = 2131363005;
  public static int textViewWageringProgress = 2131363006;
  public static int textViewWeeklyDescription = 2131363007;
  public static int textViewWinLossGaming = 2131363008;
  public static int textViewWinLossSports = 2131363009;
  public static int textViewWithdrawable = 2131363010;
  public static int textViewXToGo = 2131363011;
  public static int textViewYouWillBeLoggedOutAt = 2131363012;
  public static int text_switcher = 2131363016;
  public static int theSwitch = 2131363023;
  public static int timeStamp = 2131363025;
  public static int titleRow = 2131363028;
  public static int titleTextView = 2131363029;
  public static int title_text = 2131363031;
  public static int topBar = 2131363034;
  public static int topBorderView = 2131363035;
  public static int topInfoContainer = 2131363036;
  public static int topicDetail = 2131363038;
  public static int topicHeaderFrame = 2131363039;
  public static int topicHeaderFrameInclude = 2131363040;
  public static int topicName = 2131363041;
  public static int topicRecyclerView = 2131363042;
  public static int totalStakesLabel = 2131363043;
  public static int totalStakesValue = 2131363044;
  public static int totalWinsLabel = 2131363045;
  public static int totalWinsValue = 2131363046;
  /**
   * tvRow follows a gap of ten values, from 2131363046 to 2131363056.
   */
  public static int tvRow = 2131363056;
  public static int txtBonusValue = 2131363057;
  public static int txtCurrentMaximumBalance = 2131363058;
  public static int txtCurrentSessionLimitDaily = 2131363059;
  public static int txtCurrentSessionLimitMonthy = 2131363060;
  public static int txtCurrentSessionLimitWeekly = 2131363061;
  public static int txtSevenDay = 2131363062;
  public static int txtThirtyDay = 2131363063;
  public static int txtTwentyForHour = 2131363064;
  public static int txtViewAccountBalanceValue = 2131363065;
  public static int txtViewActionButton = 2131363066;
  public static int txtViewCodeFiscale = 2131363067;
  public static int txtViewCopyright = 2131363068;
  public static int txtViewDivider = 2131363069;
  public static int txtViewFooterHelpLink = 2131363070;
  public static int txtViewGameItemPoints = 2131363071;
  public static int txtViewGameItemText = 2131363072;
  public static int txtViewLegalText = 2131363073;
  /**
   * txtViewMsg is 2131363075, one past an unused 2131363074. txtViewRealityCheckMessage is
   * 2131363078, after another skipped value, 2131363077.
   */
  public static int txtViewMsg = 2131363075;
  public static int txtViewNoResultsFound = 2131363076;
  public static int txtViewRealityCheckMessage = 2131363078;
  public static int txtViewRealityChecks = 2131363079;
  public static int txtViewSearchTerm = 2131363080;
  public static int txtViewSessionMessage = 2131363081;
  public static int txtViewSocialIcon = 2131363082;
  public static int txtViewTC = 2131363083;
  public static int txtViewTelebet = 2131363084;
  public static int txtViewTitle = 2131363085;
  public static int txtViewTitleInAppBrowser = 2131363086;
  public static int txtViewTitleRecent = 2131363087;
  public static int txtViewWinLossGamingAmount = 2131363088;
  public static int txtViewWinLossHeader = 2131363089;
  public static int txtViewWinLossSportsAmount = 2131363090;
  public static int txtViewZeroLost = 2131363091;
  /**
   * txtView_header follows txtViewZeroLost because 'Z' (90) sorts before '_' (95). Its value,
   * 2131363092, is one above txtViewZeroLost's 2131363091.
   */
  public static int txtView_header = 2131363092;
  public static int txtView_txt = 2131363093;
  public static int utilityContainer = 2131363100;
  public static int verticalDivLine = 2131363101;
  public static int videoLayout = 2131363103;
  public static int videoView = 2131363104;
  public static int viewDivider = 2131363105;
  public static int viewFlipperNavBarLoggedInOut = 2131363106;
  public static int viewGroupLogos = 2131363108;
  public static int viewGroup_messages = 2131363109;
  public static int viewText = 2131363110;
  public static int volatilityImage = 2131363119;
  public static int web_view_layout = 2131363120;
  public static int webviewContainer = 2131363121;
  public static int webviewContainerParent = 2131363122;
  public static int webviewLayout = 2131363123;
  public static int webviewProgressBar = 2131363124;
  public static int weeklyJackpotPod = 2131363125;
  public static int weeklyJackpotTicketsPod = 2131363126;
  public static int winLossContainer = 2131363129;
  public static int wrappedTextView = 2131363135;
  public static int wrapper_layout = 2131363137;
  /**
   * yourSessionTitle holds the largest value, 2131363140, which is 1344 above the first field's
   * 2131361796. With 663 fields in that span of 1345 values, 682 values in between have no name
   * here. Each value fits in an int, with 16120507 to spare below Integer.MAX_VALUE. Adding any
   * two ids overflows, though: 2131361796 times 2 exceeds Integer.MAX_VALUE and wraps negative.
   */
  public static int yourSessionTitle = 2131363140;

  /**
   * The only constructor is private and empty, so no code outside this class can create an
   * instance. The class is only a holder for its static fields, which are read through the class
   * name.
   */
  private ViewIds() {}
}
