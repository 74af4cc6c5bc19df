/*
 * Draws a string in which every character carries its own font-size span, so commas can be set at
 * a separate size. The body size is remembered state that starts at targetTextSizeHeight and is
 * replaced after each layout by what adjustLineEllipsized returns. A new value recomposes,
 * rebuilds the string and lays it out again. Each layout also reports its pixel width through
 * onTextWidthChanged.
 */
package com.calbeza.component.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

import com.calbeza.component.ColorResources
import com.calbeza.component.components.prize_drops.adjustLineEllipsized
import com.calbeza.component.components.prize_drops.toSp

@Composable
fun ResponsiveText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = colorResource(ColorResources.WhiteFF),
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle,
    targetTextSizeHeight: TextUnit = textStyle.fontSize,
    maxLines: Int = 1,
    commaFontSize: Dp,
    onTextWidthChanged: (width: Int) -> Unit
) {
    // Remembered without keys, so a later change to targetTextSizeHeight does not reset this size
    // after the first composition.
    var textSize by remember { mutableStateOf<TextUnit>(targetTextSizeHeight) }
    var commaSize by remember { mutableStateOf(TextUnit.Unspecified) }

    val annotatedString = buildAnnotatedString {
        commaSize = commaFontSize.toSp()
        withStyle(ParagraphStyle(lineHeight = textStyle.lineHeight)) {
            // For "1,000" with a 10 dp commaFontSize, the four digits get textSize and the comma
            // gets commaSize. With Dp.Unspecified, the comma also gets textSize.
            text.forEach { char ->
                // Commas get their own font size when one is specified
                if (char == ',' && commaFontSize != Dp.Unspecified) {
                    withStyle(SpanStyle(fontSize = commaSize)) {
                        append(char)
                    }
                } else {
                    withStyle(SpanStyle(fontSize = textSize)) {
                        append(char)
                    }
                }
            }
        }
    }

    // Font size is not passed here because sizes come only from the spans. Only fontStyle,
    // fontWeight and lineHeight are taken from textStyle.
    Text(
        annotatedString,
        modifier = modifier,
        color = color,
        fontStyle = textStyle.fontStyle,
        fontWeight = textStyle.fontWeight,
        textAlign = textAlign,
        lineHeight = textStyle.lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            textSize = textLayoutResult.adjustLineEllipsized(textSize)
            onTextWidthChanged(textLayoutResult.size.width)
        },
    )
}
