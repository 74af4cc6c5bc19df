/*
 * Renders a clickable prize-drops card with a countdown, a title and subtitle, the remaining prize
 * amount with a shadow sized to its width, and a more-info line. Starting data come from the
 * arguments, or else from a PrizeDropProvider, which is either the argument or the app dependency,
 * and are held in remembered state. While the lifecycle is started, a listener on that provider
 * writes shoveler updates into the amount and countdown states, and those writes recompose the
 * card. The amount text reports its measured width into state that sizes the shadow drawn below
 * it.
 */
package com.calbeza.component.components.prize_drops.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement.Top
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle

import com.calbeza.component.AppDepComponent
import com.calbeza.component.R
import com.calbeza.component.components.prize_drops.PrizeDropProvider
import com.calbeza.component.components.prize_drops.PrizeDropShovelerListener
import com.calbeza.component.components.prize_drops.ComposableLifecycle
import com.calbeza.component.components.prize_drops.views.customviews.BasicCountdownTimer
import com.calbeza.component.components.prize_drops.views.customviews.BoldGreenText
import com.calbeza.component.components.prize_drops.views.customviews.BoldWhiteText
import com.calbeza.component.components.prize_drops.views.customviews.MediumWhiteText
import com.calbeza.component.components.prize_drops.views.customviews.PrizesAvailable

import prizedrops.CountDownTimerData
import prizedrops.PrizeDropShovelerResponse
import prizedrops.PrizeDropsWidgetUi

/**
 * Each argument left null falls back to provider data. onClick defaults to a no-op.
 */
@Composable
fun PrizeDropsWidget(
    widgetUiData: PrizeDropsWidgetUi? = null,
    timerData: CountDownTimerData? = null,
    provider: PrizeDropProvider? = null,
    onClick: () -> Unit = {},
) {
    // remember has no keys, so the provider is picked on the first composition only. A different
    // provider passed on a later recomposition is ignored.
    val prizeDropProviderState = remember {
        mutableStateOf(provider ?: AppDepComponent.getComponentDep().prizeDropProvider) }

    // Starts at 0 and is set by the width callback of the amount text. The new width then
    // recomposes AmountBottomShadow with the measured size.
    var amountOfPrizesViewWidth: Int by remember { mutableStateOf(0) }
    // Read once at the first composition and never reassigned here. Later widget text changes in
    // the provider do not reach this card.
    var widgetDataState: PrizeDropsWidgetUi? by remember { mutableStateOf(
        widgetUiData ?: prizeDropProviderState.value.getPrizeDropsModalContentUiData()?.widget)
    }
    // A copy, so that the provider's own update of its countdown leaves this state to be set below.
    var timerDataState: CountDownTimerData by remember {
        // When expiresIn is null, the timer below gets 0. Hour and minute labels that are null
        // become empty strings.
        mutableStateOf(timerData ?: prizeDropProviderState.value.countDownData.copy()) }
    // Seeded from the widget amount, or null when there is no widget data, which shows as an empty
    // string. After that, only the shoveler listener changes it, for example to "1050" from a
    // totalPrizeRemaining of 1050.
    var prizeAmountState by remember { mutableStateOf(widgetDataState?.amount) }

    // The listener writes only the remembered states above. Updates therefore show through
    // recomposition and never touch the provider's own data.
    val prizeDropsUpdateListener = object : PrizeDropShovelerListener {
        // Each update replaces both values together, even when only one of them changed.
        override fun onPrizeDropShovelerUpdated(response: PrizeDropShovelerResponse) {
            // Refresh the shown amount and the countdown end from the latest shoveler data
            prizeAmountState = response.totalPrizeRemaining.toString()
            // A new end date recomposes the timer even when the amount is unchanged.
            timerDataState = timerDataState.copy(expiresIn = response.endDate)
        }
    }

    // Listen for shoveler updates from start until stop
    ComposableLifecycle(LocalLifecycleOwner.current) { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Attached at ON_START and detached at ON_STOP, so updates arrive while the
                // screen is started.
                prizeDropProviderState.value.onAttachedShovelerUpdateListener(prizeDropsUpdateListener)
            }
            Lifecycle.Event.ON_STOP -> {
                // The same provider from state is used for both attach and detach. A later change
                // to the provider argument cannot split the pair.
                prizeDropProviderState.value.onDetachedShovelerUpdateListener(prizeDropsUpdateListener)
            }
            else -> {}
        }
    }

    // The size caps keep the card within 108 by 160 dp. The top and end padding leaves a gap
    // outside the card's rounded corners.
    Card(
        shape = RoundedCornerShape(8),
        modifier = Modifier
            .padding(top = 14.dp, end = 14.dp)
            .widthIn(min = 0.dp, max = 108.dp)
            .heightIn(min = 0.dp, max = 160.dp),
    ) {

        // clickable comes first in the chain, so the whole painted area, padding included, takes
        // the tap. The -4 dp offset lifts the content together with its background.
        Column(
            modifier = Modifier
                .clickable {
                    // Only this callback runs on a tap. The widget changes none of its own state.
                    onClick.invoke()
                }
                // Widget background image
                .paint(
                    painter = painterResource(id = R.drawable.prize_drops_widget_background),
                    contentScale = ContentScale.FillBounds,
                )
                .offset(y = (-4).dp)
                .padding(
                    start = 3.dp,
                    top = 8.dp,
                    end = 3.dp,
                    bottom = 8.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Top
        ) {

            // Countdown timer
            BasicCountdownTimer(
                expiresIn = timerDataState.expiresIn ?: 0,
                endsInText = widgetDataState?.endsInText ?: "",
                hoursText = timerDataState.hoursText ?: "",
                minutesText = timerDataState.minutesText ?: "",
            )

            // Title text
            BoldGreenText(
                text = widgetDataState?.title ?: "",
                modifier = Modifier.offset(y = (-4).dp),
                fontSize = 17.dp,
                lineHeight = 22.dp
            )

            //Prizes available
            PrizesAvailable(
                text = widgetDataState?.subtitle ?: "",
                modifier = Modifier.offset(y = (-4).dp),
            )

            //Amount of prizes, reporting its measured width
            BoldWhiteText(
                text = prizeAmountState ?: "",
                modifier = Modifier.offset(y = (-11).dp),
                fontSize = 27.dp,
                lineHeight = 35.dp,
                commaFontSize = 17.dp,
            ) { width -> amountOfPrizesViewWidth = width }

            //Amount background shadow
            AmountBottomShadow(prizeWidth = amountOfPrizesViewWidth,
                height = 2,
                offset = -20)

            // Comes last in the column, below the amount shadow.
            MediumWhiteText(
                text = widgetDataState?.moreInfoText ?: "",
            )

        }
    }
}

/**
 * Gives fixed widget and timer data, so the first composition does not read the provider's modal
 * content or countdown for them.
 */
@Preview
@Composable
fun WidgetPreview() {

        // A new PrizeDropProvider is passed, so the AppDepComponent fallback is never reached in
        // the preview.
        PrizeDropsWidget(
            widgetUiData = PrizeDropsWidgetUi(
                amount = "1050",
                endsInText = "Ends in",
                moreInfoText = "More info",
                subtitle = "Prize Available",
                title = "Prize Drops"
            ),
            timerData = CountDownTimerData(
                expiresIn = 556677,
                hoursText = "h",
                minutesText = "m",
                secondsText = "s"
            ),
            provider = PrizeDropProvider(),
        )

}
