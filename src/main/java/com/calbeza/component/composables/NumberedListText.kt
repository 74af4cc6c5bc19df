/*
 * Lays out one list entry as a row: the step label on the left, then the body text, both in one
 * color that defaults to the WhiteFF color resource. The label uses numberSpanStyle, and its 8 dp
 * end padding is the gap before the body, which uses textStyle.
 */
package com.calbeza.component.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.calbeza.component.ColorResources

@Composable
fun NumberedListText(
    text: String,
    stepText: String,
    modifier: Modifier = Modifier,
    color: Color = colorResource(ColorResources.WhiteFF),
    textStyle: TextStyle,
    numberSpanStyle: TextStyle
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stepText,
            modifier = Modifier.padding(end = 8.dp),
            color = color,
            style = numberSpanStyle
        )

        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = color,
            style = textStyle,
        )
    }
}
