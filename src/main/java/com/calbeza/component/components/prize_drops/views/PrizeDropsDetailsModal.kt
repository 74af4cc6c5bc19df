/*
 * Compose UI for a prize-drops details card: a banner with a close icon, a countdown, a title, a
 * subtitle and a two-tab row that switches between a prizes list and how-to-play steps. Content
 * comes from the parameters when given, or else from a PrizeDropProvider taken from
 * AppDepComponent. The prizes tab adds an update listener to that provider on ON_START and removes
 * it on ON_STOP or when the tab is disposed; each update is written into the tab's data and the
 * prize list is rebuilt. Both tabs use a LazyListState with user scrolling turned off and show a
 * VerticalScrollBar only past a size threshold.
 */
package com.calbeza.component.components.prize_drops.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.DrawableResourceIds
import com.calbeza.component.StringResources
import com.calbeza.component.components.prize_drops.PrizeDropProvider
import com.calbeza.component.components.prize_drops.PrizeDropShovelerListener
import com.calbeza.component.components.prize_drops.ComposableLifecycle
import com.calbeza.component.components.prize_drops.toFloat
import com.calbeza.component.components.prize_drops.getAvailablePrizesList
import com.calbeza.component.components.prize_drops.toSp
import com.calbeza.component.components.prize_drops.views.customviews.BasicCountdownTimer
import com.calbeza.component.components.prize_drops.views.customviews.BoldGreenText
import com.calbeza.component.components.prize_drops.views.customviews.MediumWhiteText
import com.calbeza.component.components.prize_drops.views.customviews.RegularWhiteText
import com.calbeza.component.components.prize_drops.views.customviews.TermsAndConditionsText
import com.calbeza.component.composables.NumberedListText
import com.calbeza.component.composables.VerticalScrollBar
import prizedrops.TermsAndConditions
import prizedrops.PrizeDropShovelerResponse
import prizedrops.AvailablePrize
import prizedrops.PrizeDropsDetailsData
import prizedrops.PrizeDropsHowToPlayData
import prizedrops.PrizeDropsInfoModal
import prizedrops.CountDownTimerData
import kotlinx.coroutines.flow.collectLatest

/**
 * Draws the modal only when an info modal can be resolved; otherwise it emits nothing. The timer
 * data and info modal are held in keyless remember blocks, so they are fixed at first composition
 * and later changes to timerData or infoModalUiData do not replace them. The provider chosen here
 * is passed to the prizes tab, so listener attach and detach calls go to the same instance.
 */
@Composable
fun PrizeDropsDetailsModal(
    infoModalUiData: PrizeDropsInfoModal? = null,
    timerData: CountDownTimerData? = null,
    provider: PrizeDropProvider? = null,
    onCloseBtnClick: () -> Unit = {}
) {
    // An explicit provider is used first, which lets callers such as the preview avoid the global
    // dependency component.
    val prizeDropsProvider = provider ?: AppDepComponent.getComponentDep().prizeDropProvider
    // Tab 0 is the prizes tab and tab 1 is the how-to-play tab; the tabs' onClick handlers are the
    // only code that changes this value.
    var tabIndex by remember { mutableStateOf(0) }
    val countDownData by remember {
        // Falls back to the provider's countdown data when no timer data is passed.
        mutableStateOf(timerData ?: prizeDropsProvider.countDownData)
    }
    // Null when neither the parameter nor the provider's modal content gives an infoModal, and in
    // that case nothing is drawn.
    val infoModal by remember {
        mutableStateOf(
            infoModalUiData ?:
            prizeDropsProvider.getPrizeDropsModalContentUiData()?.infoModal
        )
    }
    // The Surface is capped at 347dp wide with a fixed 306dp height, and all of the content below
    // must fit inside that height.
    infoModal?.let { infoData ->
        Surface(
            shape = RoundedCornerShape(12.dp),
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 10.dp)
                .widthIn(0.dp, 347.dp)
                .height(306.dp)
                .wrapContentSize(),
        )
        {
            // The banner image is cropped from the top centre, so narrower cards lose its sides
            // rather than stretching it.
            Box(
                modifier = Modifier.paint(
                    painterResource(DrawableResourceIds.prize_drops_banner_background),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Crop
                ),
                contentAlignment = Alignment.Center
            ) {
                // A 45dp box pinned top-end gives the close icon a larger area for its position
                // than the icon itself.
                Box(
                    modifier = Modifier
                        .size(45.dp)
                        .padding(top = 2.dp, end = 4.dp)
                        .align(Alignment.TopEnd),
                    contentAlignment = Alignment.Center
                ) {
                    // Clicking the icon only calls onCloseBtnClick; this composable does not hide
                    // itself.
                    Icon(
                        painter = painterResource(DrawableResourceIds.cross_white),
                        contentDescription = "",
                        modifier = Modifier.clickable { onCloseBtnClick() },
                        tint = Color.White
                    )
                }
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 10.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A missing expiry becomes 0L and missing unit labels become empty strings
                    // before they reach the timer.
                    BasicCountdownTimer(
                        expiresIn = countDownData.expiresIn ?: 0L,
                        endsInText = infoData.endIn,
                        hoursText = countDownData.hoursText ?: "",
                        minutesText = countDownData.minutesText ?: ""
                    )
                    BoldGreenText(
                        text = infoData.title,
                        modifier = Modifier.padding(bottom = 2.dp),
                        fontSize = 26.dp,
                        lineHeight = 34.dp
                    )
                    MediumWhiteText(
                        text = infoData.subtitle,
                    )
                    // Paints the circles image behind the tab row and tab content, scaled to fit
                    // and centred, and shifted 5dp down.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentHeight()
                            .offset(y = 5.dp)
                            .paint(
                                painterResource(DrawableResourceIds.prize_drops_banner_circles),
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit
                            )
                    ) {
                        // The indicator lambda indexes tabPositions with tabIndex, which works
                        // because only indices 0 and 1 are ever set and there are two tabs. The
                        // default divider is replaced by an empty lambda.
                        ScrollableTabRow(
                            selectedTabIndex = tabIndex,
                            modifier = Modifier.fillMaxWidth(),
                            backgroundColor = Color.Transparent,
                            edgePadding = 83.2.dp,
                            indicator = { tabPositions ->
                                PrizeDropsDetailsTabIndicator(tabPositions[tabIndex], tabIndex)
                            },
                            divider = {},
                            tabs = {
                                Tab(selected = tabIndex == 0, onClick = { tabIndex = 0 }) {
                                    MediumWhiteText(text = infoData.prizesTab.title)
                                }
                                Tab(selected = tabIndex == 1, onClick = { tabIndex = 1 }) {
                                    MediumWhiteText(text = infoData.howToPlayTab.title)
                                }
                            }
                        )
                        // Any index other than 0 or 1 would show no tab body; the tab clicks only
                        // produce those two.
                        when (tabIndex) {
                            0 -> PrizeDropsPrizesTab(modifier = Modifier.align(Alignment.CenterHorizontally), data = infoData.prizesTab, prizeDropsProvider = prizeDropsProvider)
                            1 -> PrizeDropsHowToPlayTab(modifier = Modifier.align(Alignment.CenterHorizontally), data = infoData.howToPlayTab)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The info modal here is always taken from a newly built PrizeDropProvider, because
 * infoModalUiData is passed as null, while the timer is given directly.
 */
@Preview
@Composable
fun PrizeDropsDetailsModalPreview(prizeDropsDetails: PrizeDropsInfoModal) {
    PrizeDropsDetailsModal(
        infoModalUiData = null,
        timerData = CountDownTimerData(
            expiresIn = 6677772,
        ),
        provider = PrizeDropProvider(),
        onCloseBtnClick = {}
    )
}

/**
 * Draws the selected-tab underline as a 1dp green rounded Spacer. It is placed with
 * tabIndicatorOffset, which is why the with(TabRowDefaults) scope is needed. The first tab is
 * inset 31dp on each side and the second 20dp, so the two underlines get different widths.
 */
@Composable
fun PrizeDropsDetailsTabIndicator(
    currentTabPosition: TabPosition,
    tabIndex: Int
) {
    with(TabRowDefaults) {
        Spacer(
            modifier = Modifier
                .tabIndicatorOffset(currentTabPosition)
                .height(1.dp)
                .padding(horizontal = if (tabIndex == 0) 31.dp else 20.dp, vertical = 0.dp)
                .background(
                    color = colorResource(ColorResources.Green28FFBB),
                    shape = RoundedCornerShape(4.dp)
                )
        )
    }
}

@Composable
fun PrizeDropsHowToPlayListItem(text: String, step: String) {
    // Both styles use the same black shadow with a 4f blur. The number is drawn bold at 20 and the
    // body text regular at 10, with sizes given in dp and passed through toSp. The prizes tab
    // reuses this item with an empty step, which leaves only the body style in use there.
    NumberedListText(
        text = text,
        stepText = step,
        textStyle = TextStyle(
            shadow = Shadow(color = colorResource(ColorResources.Black00), blurRadius = 4f),
            fontSize = 10.dp.toSp(),
            fontWeight = FontWeight.Normal,
            lineHeight = 12.dp.toSp()
        ),
        numberSpanStyle = TextStyle(
            shadow = Shadow(color = colorResource(ColorResources.Black00), blurRadius = 4f),
            fontSize = 20.dp.toSp(),
            fontWeight = FontWeight.Bold,
            lineHeight = 26.dp.toSp()
        )
    )
}

/**
 * Lists the steps numbered from 1, then the terms title, the terms details and the terms link as
 * separate items, all in a 239dp-wide list.
 */
@Composable
fun PrizeDropsHowToPlayTab(modifier: Modifier, data: PrizeDropsHowToPlayData) {
    // This value only seeds the list state when it is first created; rememberLazyListState does
    // not re-read its initial offset later.
    var firstVisibleItemScrollOffset by remember { mutableStateOf(0) }
    val scrollState = rememberLazyListState(initialFirstVisibleItemScrollOffset = firstVisibleItemScrollOffset)

    // Keep the remembered offset in sync with the list's scroll position
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.firstVisibleItemScrollOffset }
            .collectLatest { scrollOffset ->
                firstVisibleItemScrollOffset = scrollOffset
            }
    }

    Row(
        modifier = modifier.padding(bottom = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        LazyColumn (
            modifier = modifier
                .width(239.dp)
                .padding(bottom = 6.dp)
                .offset(y = 10.dp),
            state = scrollState,
            userScrollEnabled = false
        ) {
            // Each step's text is its key, so two identical step strings would give the same key,
            // which LazyColumn does not accept. The index is zero-based, so the first step is
            // shown as "1".
            itemsIndexed(data.steps, key = { _, step -> step }) { index, stepText ->
                PrizeDropsHowToPlayListItem(text = stepText, step = "${index + 1}")
            }
            item {
                MediumWhiteText(text = data.termsConditionsTitle)
            }
            item {
                // The details and the link are each wrapped in a TermsAndConditions whose other
                // two fields are empty strings.
                TermsAndConditionsText(TermsAndConditions(data.termsConditionsDetails, "", ""))
            }
            item {
                TermsAndConditionsText(TermsAndConditions(data.termsConditionsLink, "", ""))
            }
        }

        // The scrollbar is tied only to the length of the terms details, not to the step count.
        // For example, 321 characters of details shows a 190dp bar shifted 35dp to the right,
        // while 320 shows none.
        if (data.termsConditionsDetails.length > 320) {
            VerticalScrollBar(
                state = scrollState,
                offset = Offset(35.dp.toFloat(), 0f),
                scrollbarHeight = 190.dp)
        }
    }
}

/**
 * Shows prize names and prize counts in two side-by-side lists, kept live through a shoveler
 * listener registered with the provider.
 */
@Composable
fun PrizeDropsPrizesTab(modifier: Modifier, data: PrizeDropsDetailsData, prizeDropsProvider: PrizeDropProvider) {
    var firstVisibleItemScrollOffset by remember { mutableStateOf(0) }
    val scrollState = rememberLazyListState(initialFirstVisibleItemScrollOffset = firstVisibleItemScrollOffset)
    // A plain local rather than Compose state; it is set on each composition at the
    // getAvailablePrizesList call and reassigned inside the listener.
    var itemsList : List<AvailablePrize>
    val context = LocalContext.current
    // All four labels are read from resources on every composition; the free-spins and
    // golden-chips labels go into getAvailablePrizesList.
    val freeSpinsString = context.resources.getString(StringResources.prize_drops_free_spins)
    val goldenChipsString = context.resources.getString(StringResources.prize_drops_golden_chips)
    val prizesString = context.resources.getString(StringResources.prize_drops_prizes)
    val availableString = context.resources.getString(StringResources.prize_drops_available)

    // Keep the remembered offset in sync with the list's scroll position
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.firstVisibleItemScrollOffset }
            .collectLatest { scrollOffset ->
                firstVisibleItemScrollOffset = scrollOffset
            }
    }
    // Rebuilds the display list from the current availablePrizes on every composition.
    itemsList = getAvailablePrizesList(data.availablePrizes, freeSpinsString, goldenChipsString)

    // Keyed on data, so a new data object creates a new listener. DisposableEffect is keyed on
    // this listener, so the old listener is then detached.
    val prizeDropsUpdateListener = remember(data) { object : PrizeDropShovelerListener {
        override fun onPrizeDropShovelerUpdated(response: PrizeDropShovelerResponse) {
            // Replaces the free-spins, golden-chips and cash lists of the shared availablePrizes
            // object in place with the response's lists, then rebuilds the list from that object.
            data.availablePrizes.apply {
                freeSpinsList = response.freeSpinsList
                goldenChipsList = response.goldenChipsList
                cashList = response.cashList
            }
            itemsList = getAvailablePrizesList(data.availablePrizes, freeSpinsString, goldenChipsString)
        }
    } }

    // Only detaches the listener. Attaching happens solely on ON_START, so the listener is removed
    // when the tab leaves composition even if ON_STOP never arrives.
    DisposableEffect(prizeDropsProvider, prizeDropsUpdateListener) {
        onDispose {
            prizeDropsProvider.onDetachedShovelerUpdateListener(prizeDropsUpdateListener)
        }
    }

    // The listener is attached on ON_START and detached on ON_STOP or when this tab leaves the
    // composition; all other lifecycle events are ignored.
    ComposableLifecycle(LocalLifecycleOwner.current) { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                prizeDropsProvider.onAttachedShovelerUpdateListener(prizeDropsUpdateListener)
            }
            Lifecycle.Event.ON_STOP -> {
                prizeDropsProvider.onDetachedShovelerUpdateListener(prizeDropsUpdateListener)
            }
            else -> {}
        }
    }

    // The header row is fixed at 220dp, while the column may grow to 296dp.
    Column(modifier = modifier.widthIn(220.dp, 296.dp)) {
        Row(
            modifier = modifier.width(220.dp).padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            RegularWhiteText(text = prizesString, fontWeight = FontWeight.Bold)
            RegularWhiteText(text = availableString, fontWeight = FontWeight.Bold)
        }
        // Both LazyColumns share one scrollState, so prize names and counts scroll together and
        // stay on matching rows. User scrolling is off in both.
        Row(modifier = modifier.height(126.dp)) {
            LazyColumn(
                modifier = Modifier
                    .widthIn(min = 105.dp)
                    .wrapContentSize()
                    .padding(bottom = 13.dp),
                state = scrollState,
                userScrollEnabled = false
            ) {
                // Items are keyed by hashCode, so two prizes with equal hash codes in the same
                // list would produce equal keys.
                items(itemsList, key = { it.hashCode() }) { prize ->
                    PrizeDropsHowToPlayListItem(text = prize.stringToDisplay, step = "")
                }
            }
            Spacer(modifier = Modifier.width(10.dp))
            // Counts are aligned to the end, so they line up on the right edge opposite the names.
            LazyColumn(
                modifier = Modifier
                    .widthIn(min = 105.dp)
                    .wrapContentSize()
                    .padding(bottom = 13.dp),
                state = scrollState,
                horizontalAlignment = Alignment.End,
                userScrollEnabled = false
            ) {
                items(itemsList, key = { it.hashCode() }) { prize ->
                    PrizeDropsHowToPlayListItem(text = prize.numberOfPrizes, step = "")
                }
            }
            // The bar appears only with four or more prizes; for example, three prizes show none.
            // It is offset 35dp right and 20dp up and is 118dp tall.
            if (itemsList.size > 3) {
                VerticalScrollBar(
                    state = scrollState,
                    offset = Offset(35.dp.toFloat(), (-20).dp.toFloat()),
                    scrollbarHeight = 118.dp)
            }
        }
        // The terms come from the tab's own data and are drawn at size 11 below the lists.
        TermsAndConditionsText(data.termsAndConditions, fontSize = 11)
    }
}
