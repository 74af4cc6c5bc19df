/*
 * Renders the prize-drop opt-in dialog: a 306dp-wide rounded surface that layers a video behind a
 * countdown, title, subtitle, prize label, an animated amount and two buttons with optional terms.
 * Content comes from the arguments, or on first composition from AppDepComponent's
 * prizeDropProvider, and if no opt-in data is found nothing is drawn. Lifecycle events drive the
 * motion: they flip a flag that springs the amount's vertical offset, and they relaunch a
 * coroutine that tilts the amount and then fades the other content in. The amount text reports its
 * width into state that feeds the shadow drawn beneath it, and button clicks go straight to the
 * caller's callbacks.
 */
package com.calbeza.component.components.prize_drops.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.launch

import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.components.prize_drops.ComposableLifecycle
import com.calbeza.component.components.prize_drops.isLandscape
import com.calbeza.component.components.prize_drops.toSp
import com.calbeza.component.components.prize_drops.views.customviews.BasicCountdownTimer
import com.calbeza.component.components.prize_drops.views.customviews.BoldGreenText
import com.calbeza.component.components.prize_drops.views.customviews.BoldWhiteText
import com.calbeza.component.components.prize_drops.views.customviews.MediumWhiteText
import com.calbeza.component.components.prize_drops.views.customviews.PrizesAvailable
import com.calbeza.component.components.prize_drops.views.customviews.TermsAndConditionsText
import com.calbeza.component.composables.AssetVideoView

import prizedrops.TermsAndConditions
import prizedrops.CountDownTimerData
import prizedrops.PrizeDropOptInUiData

/**
 * Both data parameters default to null so the provider can supply them, and both callbacks default
 * to no-ops.
 */
@Composable
fun PrizeDropsOptInModal(
    modalUiData: PrizeDropOptInUiData? = null,
    timerData: CountDownTimerData? = null,
    onPositiveButtonClick: () -> Unit = {},
    onNegativeButtonClick: () -> Unit = {},
) {
    // Falls back to the provider's data when none is passed in
    var optInData by remember {
        // This is remembered without keys, so the value is fixed at first composition and a
        // different modalUiData passed later does not replace it. The provider is queried only
        // when modalUiData is null, and a null result from the provider or from its prizeDropOptIn
        // leaves optInData null.
        mutableStateOf(
            value = modalUiData
                ?: AppDepComponent.getComponentDep().prizeDropProvider.getPrizeDropsModalContentUiData()?.prizeDropOptIn
        )
    }
    // This follows the same first-composition rule: timerData wins, and otherwise the provider's
    // countDownData is read once.
    var countDown by remember {
        mutableStateOf(value = timerData ?: AppDepComponent.getComponentDep().prizeDropProvider.countDownData)
    }
    // This holds the width reported by the amount text's onTextWidthChanged callback, and it stays
    // 0 until the first report.
    var amountOfPrizesViewWidth by remember { mutableStateOf(value = 0) }

    // It starts true, so on first composition the amount sits at -300dp until a start or resume
    // event sets it false.
    var amountVisible by remember { mutableStateOf(value = true) }
    // The target changes whenever amountVisible flips. The low-bouncy damping is below critical,
    // so the slow, very-low-stiffness spring overshoots slightly instead of running for a fixed
    // duration.
    val amountOffset by animateDpAsState(
        targetValue = if (amountVisible) (-300).dp else 0.dp,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = Spring.StiffnessVeryLow
        ),
    )

    // This is the amount's tilt in degrees, applied through rotationZ, and it leaves 0 only while
    // the intro tilt runs.
    val rotation = remember { Animatable(initialValue = 0f) }
    // This opacity is shared by the countdown, texts, button row and terms. Starting at 0 hides
    // them until the first fade runs, and since it is only ever animated to 1, later runs leave it
    // at 1.
    val alpha = remember { Animatable(initialValue = 0f) }
    // Coroutines launched from this scope are cancelled when the modal leaves composition, which
    // stops any running animation.
    val scope = rememberCoroutineScope()
    // With null opt-in data the whole modal is skipped, including the lifecycle observer. Below
    // this point, `it` is the PrizeDropOptInUiData.
    optInData?.let {
        // The width is fixed at 306dp, while the height may grow past 347dp if the content needs
        // more.
        Surface(
            modifier = Modifier
                .defaultMinSize(minWidth = 0.dp, minHeight = 347.dp)
                .width(306.dp),
            shape = RoundedCornerShape(12.dp),
        ) {
            // Box draws its children in order, so the video is drawn first and the text column
            // sits on top of it.
            Box(
                contentAlignment = Alignment.Center,
            ) {
                AssetVideoView()

                // Toggles the amount's slide animation and replays the intro animations on lifecycle events
                ComposableLifecycle(LocalLifecycleOwner.current) { _, event ->
                    if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_PAUSE) {
                        // The amount starts at -300dp, so ON_START or ON_RESUME slides it down to 0dp
                        // and ON_PAUSE slides it back up.
                        amountVisible = event == Lifecycle.Event.ON_PAUSE
                    }
                    // This launch is outside the event check, so every event the callback receives
                    // restarts the sequence, not only the three above. Within one run the tilt
                    // finishes before the fade starts, so content appears about 1000ms after the
                    // event. Calling animateTo on an Animatable that is still animating cancels
                    // the earlier call, which also ends that coroutine's remaining steps.
                    scope.launch {
                        rotation.animateTo(
                            targetValue = 5f,
                            animationSpec = tween(
                                durationMillis = 1000,
                                easing = androidx.compose.animation.core.FastOutSlowInEasing
                            )
                        )
                        // The tilt eases to 5 degrees over one second and then jumps upright in a
                        // single frame.
                        rotation.snapTo(targetValue = 0f)
                        // On the first run alpha goes linearly from 0 to 1 over 1000ms, so at
                        // 500ms the faded content is at half opacity. Later runs start at 1 and
                        // have nothing to animate.
                        alpha.animateTo(
                            targetValue = 1f,
                            animationSpec = tween(
                                durationMillis = 1000,
                                easing = androidx.compose.animation.core.LinearEasing
                            )
                        )
                    }
                }

                // matchParentSize sizes this column to the box after the other children are
                // measured, so it does not affect the box's own size.
                Column(
                    modifier = Modifier.matchParentSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The three bands split the height by weights 2:1:2. At 347dp that is about
                    // 138.8dp, 69.4dp and 138.8dp, with the amount in the middle band.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(2f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Inside this let, `timer` is the countdown data while `it` still means
                        // the opt-in data, which supplies endIn. A null expiresIn becomes 0L, and
                        // null hour or minute labels become empty strings.
                        countDown.let { timer ->
                            BasicCountdownTimer(
                                modifier = Modifier.alpha(alpha = alpha.value),
                                timer.expiresIn ?: 0L,
                                it.endIn,
                                timer.hoursText ?: "",
                                timer.minutesText ?: "",
                            )
                        }

                        BoldGreenText(
                            text = it.title,
                            modifier = Modifier
                                .padding(bottom = 10.dp)
                                .alpha(alpha = alpha.value),
                            fontSize = 35.dp,
                            lineHeight = 45.dp
                        )

                        MediumWhiteText(
                            text = it.subtitle,
                            modifier = Modifier.alpha(alpha = alpha.value)
                        )

                        PrizesAvailable(
                            text = it.prizeTitle,
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .alpha(alpha = alpha.value),
                            fontSize = 11.dp,
                            lineHeight = 13
                        )
                    }

                    // Content aligns to the top, so at offset 0 the amount sits at this band's top
                    // edge. At -300dp it is lifted higher than the whole band is tall.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .weight(1f),
                        contentAlignment = Alignment.TopCenter
                    ) {

                        // This is composed before the amount, so it is drawn underneath it. It
                        // receives the last width the amount reported, starting at 0.
                        AmountBottomShadow(
                            prizeWidth = amountOfPrizesViewWidth,
                            offset = -11
                        )

                        // Offset and tilt act on this text alone, and it has no alpha modifier, so
                        // it is never faded. Reading rotation inside the graphicsLayer block lets
                        // each frame of the tilt update the layer without recomposing. Writing the
                        // reported width into state recomposes this function, so the shadow above
                        // gets the new value.
                        BoldWhiteText(
                            text = it.amount,
                            modifier = Modifier
                                .fillMaxSize()
                                .offset(y = amountOffset)
                                .graphicsLayer { this.rotationZ = rotation.value },
                            fontSize = 51.dp,
                            lineHeight = 51.dp,
                            34.dp,
                            onTextWidthChanged = { newIntSize ->
                                amountOfPrizesViewWidth = newIntSize
                            }
                        )
                    }

                    // The bottom band holds a spacer, the button row and the optional terms, all
                    // inside 15dp side padding.
                    Column(
                        modifier = Modifier
                            .wrapContentWidth()
                            .weight(2f)
                            .padding(start = 15.dp, end = 15.dp, bottom = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Landscape adds 10dp more room above the buttons: 30dp against 20dp when
                        // isLandscape() is false.
                        if (isLandscape())
                            Spacer(modifier = Modifier.height(30.dp))
                        else
                            Spacer(modifier = Modifier.height(20.dp))

                        // Modifier.alpha only changes drawing, so the buttons still take clicks
                        // while they are faded to 0.
                        Row(
                            modifier = Modifier
                                .padding(bottom = 5.dp)
                                .fillMaxWidth()
                                .alpha(alpha = alpha.value),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // The row has two equal-weight halves. This one pushes its button to
                            // the right with 15dp end padding, and the other pushes its button to
                            // the left with 15dp start padding, so the buttons meet at the centre
                            // 30dp apart.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 15.dp),
                                horizontalAlignment = Alignment.End
                            ) {
                                // The click goes straight to the caller's lambda, and the modal
                                // keeps no state about the choice.
                                Button(
                                    onClick = onPositiveButtonClick,
                                    modifier = Modifier
                                        .defaultMinSize(minWidth = 87.dp)
                                        .height(34.dp),
                                    shape = RoundedCornerShape(5.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = colorResource(ColorResources.Green28FFBB)
                                    )
                                ) {
                                    Text(
                                        text = it.optInText,
                                        color = colorResource(id = ColorResources.Grey33),
                                        fontSize = 12.dp.toSp(),
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 12.dp.toSp()
                                    )
                                }
                            }

                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 15.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // A transparent background from buttonColors plus a 1dp green
                                // border gives the outlined look, in the same green as the
                                // positive button's fill.
                                OutlinedButton(
                                    onClick = onNegativeButtonClick,
                                    modifier = Modifier
                                        .defaultMinSize(minWidth = 87.dp)
                                        .height(34.dp),
                                    shape = RoundedCornerShape(5.dp),
                                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                                    border = BorderStroke(
                                        1.dp,
                                        SolidColor(colorResource(ColorResources.Green28FFBB))
                                    )
                                ) {
                                    Text(
                                        text = it.noText,
                                        color = colorResource(id = ColorResources.Green28FFBB),
                                        fontSize = 12.dp.toSp(),
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 12.dp.toSp()
                                    )
                                }
                            }
                        }

                        // Terms are composed only when the data carries them; otherwise the button
                        // row is the last item.
                        it.termsAndConditions?.let { terms ->
                            TermsAndConditionsText(
                                terms,
                                modifier = Modifier.alpha(alpha = alpha.value)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview passes both data arguments, so the elvis fallbacks never reach the provider during
 * preview rendering.
 */
@Preview()
@Composable
private fun PrizeDropsOptInModalPreview() {
    // Arguments to TermsAndConditions and CountDownTimerData are positional. trimIndent strips the
    // shared leading indentation and drops the blank first and last lines of the multi-line text.
    PrizeDropsOptInModal(
        modalUiData = PrizeDropOptInUiData(
            endIn = "Ends in 4h 52m",
            title = "Prize Drops",
            subtitle = "Spin the reels to win Cash Prizes and Free Spins",
            prizeTitle = "Prizes Available",
            amount = "10,829",
            optInText = "Opt In",
            noText = "No Thanks",
            termsAndConditions = TermsAndConditions(
                """
                    Opt in required. Play eligible slot games to win. +
                    Earn one additional Free Spin for every day further £10 staked, +
                    up to 100 Free Spins. Promo runs from 00:00 GMT until 23:59 GMT +
                    on 3rd, 10th, 17th and 24th  September 2024. Games restriction are T&C apply.
                """.trimIndent(),
                "",
                "",
            ),
        ),
        timerData = CountDownTimerData(
            556677L,
            "h",
            "m",
            "s"
        )
    )
}
