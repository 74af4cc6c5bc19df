/*
 * Composable text helpers for the prize drop screens. Most wrap Compose Text, ResponsiveText or
 * ClickableText with a fixed color from ColorResources, a font weight, and a black shadow whose
 * blur radius differs per helper, with sizes converted from dp to sp through toSp.
 * BasicCountdownTimer keeps the remaining milliseconds in remembered state and subtracts a second
 * at a time in a LaunchedEffect. It shows that value through RegularWhiteText, and once the value
 * reaches zero or less it calls PrizeDropUiEvents with the expired message type instead.
 * TermsAndConditionsText swaps a braced segment of the terms text for green link text and opens
 * the terms link when tapped.
 */
package com.calbeza.component.components.prize_drops.views.customviews

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.components.prize_drops.toSp
import com.calbeza.component.composables.ResponsiveText
import com.calbeza.component.uiEvents.UIEventMessageType

import prizedrops.TermsAndConditions

import prizedropevents.PrizeDropUiEvents

import kotlinx.coroutines.delay

/**
 * Centered bold green text with a shadow blur of 5; font size and line height are given in dp and
 * turned into sp.
 */
@Composable
internal fun BoldGreenText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: Dp,
    lineHeight: Dp
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(ColorResources.Green28FFBB),
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontSize = fontSize.toSp(),
            fontWeight = FontWeight.Bold,
            lineHeight = lineHeight.toSp(),
            shadow = Shadow(color = colorResource(ColorResources.Black00), blurRadius = 5f)
        )
    )
}

/**
 * Passes the style, commaFontSize and width callback straight to ResponsiveText and sets no text
 * color itself; the default callback ignores the value it receives.
 */
@Composable
internal fun BoldWhiteText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: Dp,
    lineHeight: Dp,
    commaFontSize: Dp = Dp.Unspecified,
    onTextWidthChanged: (Int) -> Unit = { charOffset -> }
) {
    ResponsiveText(
        text = text,
        modifier = modifier,
        textStyle = TextStyle(
            fontSize = fontSize.toSp(),
            fontWeight = FontWeight.Bold,
            lineHeight = lineHeight.toSp()
            ,shadow = Shadow(color = colorResource(ColorResources.Black00), blurRadius = 7f)
        ),
        commaFontSize = commaFontSize,
        onTextWidthChanged = onTextWidthChanged
    )
}


/**
 * Fixed 18 dp bold white text in a 28 dp tall box with 8 dp end padding, so callers can only
 * change the string.
 */
@Composable
internal fun BoldWhiteTextNumbers(
    text: String
) {
    Text(
        text = text,
        modifier = Modifier.height(28.dp)
            .padding(end = 8.dp),
        color = colorResource(ColorResources.WhiteFF),
        style = TextStyle(
            fontSize = 18.dp.toSp(),
            fontWeight = FontWeight.Bold,
            lineHeight = 23.dp.toSp()
            ,shadow = Shadow(color = colorResource(ColorResources.Black00), blurRadius = 4f)
        )
    )
}


@Composable
internal fun MediumWhiteText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(ColorResources.WhiteFF),
        style = TextStyle(
            fontSize = 10.dp.toSp(),
            fontWeight = FontWeight.Medium,
            lineHeight = 12.dp.toSp(),
            textAlign = TextAlign.Center,
            shadow = Shadow(color = colorResource(ColorResources.Black00), blurRadius = 3f)
        )
    )
}

/**
 * lineHeight is a plain Int read as dp, so the default 12 becomes 12.dp before the sp conversion.
 */
@Composable
internal fun PrizesAvailable(
    text:String, modifier: Modifier = Modifier,
    fontSize: Dp = 10.dp,
    lineHeight: Int = 12
)
{
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(ColorResources.WhiteFF),
        style = TextStyle(
            fontSize = fontSize.toSp(),
            fontWeight = FontWeight.Bold,
            lineHeight = lineHeight.dp.toSp(),
            textAlign = TextAlign.Center,
            shadow = Shadow(color = colorResource(ColorResources.Black00), blurRadius = 2f)
        )
    )
}

@Composable
fun BasicCountdownTimer(
    modifier: Modifier = Modifier,
    expiresIn: Long,
    endsInText: String,
    hoursText: String,
    minutesText: String,
    fontSize: Dp = 10.dp,
    lineHeight: Int = 12
) {
    // The target is an epoch-millisecond timestamp, and the provider's value wins over the
    // parameter whenever it is not null. The value is remembered until a new expiresIn is passed.
    var timeLeft by remember(expiresIn) {
        // A target already in the past gives a negative value, so the expired branch below runs on
        // the first composition. For example, a target 5,400,000 ms ahead starts at 5,400,000.
        mutableStateOf((AppDepComponent.componentDep.prizeDropProvider.countDownData.expiresIn?:expiresIn) -System.currentTimeMillis())
    }

    // Counts the remaining time down once per second until it runs out
    LaunchedEffect(key1 = timeLeft) {
        // The effect is keyed on timeLeft, so each decrement changes the key and restarts the
        // effect. In practice each launch waits one second, subtracts once, and hands over to the
        // next launch.
        while (timeLeft > 0) {
            delay(1000)
            timeLeft -= 1000
        }
    }

    // This runs on every composition in which the remaining time is zero or less, not just once.
    if (timeLeft <= 0L) {
        PrizeDropUiEvents(UIEventMessageType.PRIZE_DROPS_EXPIRED)
    } else {

        // Hours are not limited to a day: 93,600,000 ms gives 26.
        val hours = ((timeLeft / (1000 * 60 * 60)).toInt())
        // Only the minutes left over after whole hours are kept and seconds are dropped: 5,400,000
        // ms gives 5,400,000 % 3,600,000 = 1,800,000, and / 60,000 = 30.
        val minutes = ((timeLeft % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60) / (1000 * 60)).toInt()

        // With endsInText "Ends in {0}" and suffixes "h" and "m", 5,400,000 ms renders as "Ends in
        // 1h 30m". Without the placeholder the result is "Ends in: 1h 30m".
        val formattedTime = if (endsInText.contains("{0}")) {
            endsInText.replace("{0}", "${hours}${hoursText} ${minutes}${minutesText}")
        } else {
            endsInText + ": $hours$hoursText $minutes$minutesText"
        }

        RegularWhiteText(
            text = formattedTime,
            modifier = modifier.wrapContentSize(),
            lineHeight = lineHeight,
            fontSize = fontSize,
        )
    }
}

/**
 * Default white text, centered at 10 dp with a 12 dp line height; BasicCountdownTimer uses it to
 * draw its label.
 */
@Composable
fun RegularWhiteText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: Dp = 10.dp,
    lineHeight: Int = 12,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Center,
    ) {
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            fontSize = fontSize.toSp(),
            lineHeight = lineHeight.dp.toSp(),
            color = colorResource(ColorResources.WhiteFF),
            fontWeight = fontWeight,
            textAlign = textAlign,
            shadow = Shadow(color = colorResource(ColorResources.Black00), blurRadius = 4f)
        )
    )
}


/**
 * fontSize and lineHeight are plain Ints read as dp.
 */
@Composable
internal fun TermsAndConditionsText(
    termsAndConditions: TermsAndConditions,
    modifier: Modifier = Modifier,
    fontSize: Int = 10,
    lineHeight: Int = 11,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Center,
) {
    // The part between "{" and "}" is replaced by the highlighted link text
    val annotatedString = if (termsAndConditions.text.contains("{") && termsAndConditions.text.contains("}")) {
        // Only the first "{" and the first "}" are used. For "Read {terms} here", before is "Read
        // " and after is " here". The word between the braces is dropped and linkText takes its
        // place.
        val startIndex = termsAndConditions.text.indexOf("{")
        val endIndex = termsAndConditions.text.indexOf("}")
        val before = termsAndConditions.text.substring(0, startIndex)
        val after = termsAndConditions.text.substring(endIndex + 1)
        buildAnnotatedString {
            append(before)
            withStyle(
                style = SpanStyle(
                    color = colorResource(ColorResources.Green28FFBB)
                )
            ) {
                append(termsAndConditions.linkText)
            }
            append(after)
        }
    } else {
        AnnotatedString(termsAndConditions.text)
    }

    // The click handler ignores the tapped character offset, so a tap anywhere in the text opens
    // the link, not only on the green span.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = TextStyle(
            fontSize = fontSize.dp.toSp(),
            lineHeight = lineHeight.dp.toSp(),
            color = colorResource(ColorResources.WhiteFF),
            fontWeight = fontWeight,
            textAlign = textAlign,
            shadow = Shadow(color = colorResource(ColorResources.Black00), blurRadius = 4f)
        ),
        onClick = {
            AppDepComponent.componentDep.utilityInterface.openExternalUrl(termsAndConditions.link)
        }
    )
}
