/*
 * Shows a prize-drop win card in which a looping asset video sits behind a title block, a prize
 * amount and a message with an OK button. Lifecycle events from the current owner drive the
 * modal's animation in two ways. They flip a flag that slides the amount vertically with a spring.
 * They also launch a coroutine that wobbles the amount and then fades both text columns in. The
 * amount text reports its measured width into local state, and that state sizes the shadow drawn
 * beneath it. The message is chosen by prize type and has the prize value substituted in.
 */
package com.calbeza.component.components.prize_drops.views

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle

import com.calbeza.component.R
import com.calbeza.component.components.prize_drops.ComposableLifecycle
import com.calbeza.component.components.prize_drops.isLandscape
import com.calbeza.component.components.prize_drops.toSp
import com.calbeza.component.components.prize_drops.views.customviews.BoldGreenText
import com.calbeza.component.components.prize_drops.views.customviews.BoldWhiteText
import com.calbeza.component.components.prize_drops.views.customviews.PrizesAvailable
import com.calbeza.component.components.websocket.push_message.plugins.PrizeDropsWinType
import com.calbeza.component.components.currency_formatter.CurrencyFormatter
import com.calbeza.component.composables.AssetVideoView

import kotlinx.coroutines.launch

import prizedrops.PrizeDropWinUiData

@Composable
fun PrizeDropWinModal(
    data: PrizeDropWinUiData,
    onOkayButtonClick: () -> Unit = {},
) {
    // Holds the width reported by the amount text's callback and passed to AmountBottomShadow. It
    // stays 0 until the first report arrives, so the shadow starts with zero width.
    var amountOfPrizesViewWidth by remember { mutableStateOf(0) }
    // The initial value is true, so the amount starts 300dp above its place until the first
    // lifecycle event arrives.
    var amountVisible by remember { mutableStateOf(true) }
    // The spring has a damping ratio of 0.75 and a stiffness of 50. A ratio below 1 lets the
    // amount overshoot slightly, and the low stiffness makes the move slow.
    val amountOffsetAnimation by animateDpAsState(
        targetValue = if (amountVisible) (-300).dp else 0.dp,
        animationSpec = spring(0.75f, 50f)
    )
    // Both Animatables start at 0, so the texts are invisible and the amount is upright on first
    // composition. No shown code lowers textAlpha again, so once the texts have faded in they stay
    // visible.
    var textAlpha = remember { Animatable(0f) }
    var rotation = remember { Animatable(0f) }
    // Coroutines launched from this scope are cancelled when the modal leaves composition.
    val scope = rememberCoroutineScope()

    // The card fills the width up to a maximum of 347dp. Its height is forced to 306dp even if the
    // parent offers less room.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .widthIn(0.dp, 347.dp)
            .requiredHeight(306.dp)
            .padding(15.dp, 10.dp),
        shape = RoundedCornerShape(12.dp)
    ) {
        // The Box stacks the video behind the content column, with both centred.
        Box(
            contentAlignment = Alignment.Center
        ) {
            AssetVideoView()
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {

                // Toggles the amount slide-in and plays the wobble, then fades the texts in
                ComposableLifecycle(LocalLifecycleOwner.current) { _, event ->
                    if (event == Lifecycle.Event.ON_START ||
                        event == Lifecycle.Event.ON_RESUME ||
                        event == Lifecycle.Event.ON_PAUSE) {
                        // ON_START, ON_RESUME and ON_PAUSE set the flag, while ON_STOP leaves
                        // it. A start or resume moves the amount from -300dp down to its place,
                        // and a pause sends it back up.
                        amountVisible = event == Lifecycle.Event.ON_PAUSE
                    }
                    // This coroutine starts on every lifecycle event delivered here, not only on
                    // the ones that set the flag.
                    scope.launch {
                        // Each launch rotates the amount to 5 degrees over 1000ms, snaps it back
                        // upright and only then fades the texts in over 1000ms. The texts
                        // therefore appear about 2 seconds after the event. A newer launch cancels
                        // the running animation on the same Animatable, and the cancelled
                        // coroutine skips its remaining steps.
                        rotation.animateTo(5f, animationSpec = tween(1000, easing = FastOutSlowInEasing))
                        rotation.snapTo(0f)
                        textAlpha.animateTo(1f, animationSpec = tween(1000, easing = LinearOutSlowInEasing))
                    }
                }

                // Reading textAlpha.value here recomposes this column on every frame of the fade.
                Column(
                    modifier = Modifier.alpha(textAlpha.value),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    BoldGreenText(
                        text = data.title,
                        modifier = Modifier.padding(bottom = 2.dp),
                        fontSize = 26.dp,
                        lineHeight = 34.dp
                    )
                    BoldWhiteText(
                        text = data.mainHeader,
                        modifier = Modifier,
                        fontSize = 35.dp,
                        lineHeight = 45.dp
                    )
                    PrizesAvailable(
                        text = data.subHeader,
                        fontSize = 11.dp,
                        lineHeight = 13
                    )
                }
                // Bottom-centre alignment lines the shadow and the amount up at their bottoms. The
                // shadow is declared first, so it is drawn beneath the text.
                Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.BottomCenter) {

                    AmountBottomShadow(
                        prizeWidth = amountOfPrizesViewWidth,
                        offset = -11
                    )

                    // A null prizeText shows as an empty string. The offset moves only the text,
                    // not the shadow. The rotation is applied in the graphics layer, so it changes
                    // drawing without a new layout pass.
                    BoldWhiteText(
                        text = data.prizeText ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(y = amountOffsetAnimation)
                            .graphicsLayer {
                                rotationZ = rotation.value
                            },
                        fontSize = 51.dp,
                        lineHeight = 51.dp,
                        commaFontSize = 34.dp
                    ) {
                        // Storing the width recomposes the shadow so that it matches the amount's
                        // measured width.
                        amountOfPrizesViewWidth = it
                    }
                }

                // Landscape leaves 30dp between the amount and the lower column, and portrait
                // leaves 20dp.
                Spacer(modifier = Modifier.height(if (isLandscape()) 30.dp else 20.dp))

                // This column reads the same textAlpha as the title column, so the two fade in
                // together.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(textAlpha.value),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    PrizesAvailable(
                        text = getWinMessage(data),
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Button(
                        onClick = onOkayButtonClick,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(R.color.Green28FFBB),
                        ),
                        shape = RoundedCornerShape(5.dp),
                        modifier = Modifier
                            .fillMaxWidth()
                            .width(87.dp)
                            .height(34.dp)
                            .padding(bottom = 5.dp),
                    ) {
                        Text(
                            text = data.okText,
                            color = colorResource(R.color.Grey33),
                            fontSize = 10.dp.toSp(),
                            fontWeight = FontWeight.Bold,
                            lineHeight = 12.dp.toSp(),
                            textAlign = TextAlign.Center,
                        )
                    }
                    // Leaves 9dp below the button inside the faded column.
                    Spacer(modifier = Modifier.height(9.dp))
                }
            }
        }
    }
}

/**
 * Picks the message template for the prize type. The else branch gives an empty string for any
 * other type, so the result is then empty whatever the prize is.
 */
private fun getWinMessage(data: PrizeDropWinUiData): String {
    return when(data.prizeType) {
        PrizeDropsWinType.FreeSpins -> data.winFreeSpinsMessage
        PrizeDropsWinType.GoldenChips -> data.winGoldenChipsMessage
        PrizeDropsWinType.Cash -> data.winCashMessage
        else -> ""
    }.replace(CurrencyFormatter.PLACEHOLDER, data.prize ?: "")
}

/**
 * Renders the modal with night mode on a Pixel 4a profile. The OK button keeps its default empty
 * click handler.
 */
@Preview(device = Devices.PIXEL_4A, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun PrizeDropWinModalPreview(
    prizeDropWinData: PrizeDropWinUiData,
) {
    PrizeDropWinModal(
        prizeDropWinData,
    )
}
