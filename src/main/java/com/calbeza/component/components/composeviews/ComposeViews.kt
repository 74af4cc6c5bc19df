/*
 * Renders a terms-and-conditions line as a Compose ClickableText. It splices the link text into
 * the place marked by braces, or appends it when there are none. The text is white with a black
 * shadow and the link part is green. A tap anywhere on it opens the link URL through the utility
 * interface from AppDepComponent.
 */
package com.calbeza.component.components.composeviews

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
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

import androidx.compose.ui.unit.dp
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.components.prize_drops.toSp

@Composable
fun TermsAndConditionsText(
    termsAndConditionsText: String,
    termsAndConditionsLinkText: String,
    termsAndConditionsLinkUrl: String,
    modifier: Modifier = Modifier,
    fontSize: Int = 10,
    lineHeight: Int = 11,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Center,
) {
    // The part between the braces is replaced by the highlighted link text
    val annotatedText = if (termsAndConditionsText.contains("{") && termsAndConditionsText.contains("}")) {
        // These use the first occurrence of each brace. For example, "Read {x} now" with link
        // "T&C" becomes "Read T&C now", and the x is dropped.
        val beforeLinkStartIndex = termsAndConditionsText.indexOf("{")
        val beforeLinkEndIndex = termsAndConditionsText.indexOf("}")
        val beforeLinkText = termsAndConditionsText.substring(0, beforeLinkStartIndex)
        // This keeps everything after the first closing brace, so any later braces stay in the
        // output as plain text.
        val afterLinkText = termsAndConditionsText.substring(beforeLinkEndIndex + 1)

        buildAnnotatedString {
            append(beforeLinkText)
            withStyle(
                style = SpanStyle(
                    color = colorResource(id = ColorResources.Green28FFBB)
                )
            ) {
                append(termsAndConditionsLinkText)
            }
            append(afterLinkText)

        }
    } else {
        // Without both braces the link text is appended after one space, and it gets no green
        // style.
        AnnotatedString(
            text = "$termsAndConditionsText $termsAndConditionsLinkText"
        )
    }

    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = TextStyle(
            color = colorResource(id = ColorResources.WhiteFF),
            fontSize = fontSize.dp.toSp(),
            lineHeight = lineHeight.dp.toSp(),
            fontWeight = fontWeight,
            shadow = Shadow(
                color = colorResource(id = ColorResources.Black00),
                blurRadius = 4f
            ),
            textAlign = textAlign
        ),
        onClick = {
            AppDepComponent.getComponentDep().getUtilityInterface().openExternalUrl(termsAndConditionsLinkUrl)
        }
    )
}
