/*
 * Draws a fixed-height promotional banner in Jetpack Compose: a cropped background image fills a
 * Box, and a padded Column on top of it stacks a logo with a subheading, a row of three tappable
 * item images, and terms-and-conditions text. Each image comes either from an explicit caller
 * argument or from the CDN base URL joined to a field of NewPlayerOfferDisplayableItem. One
 * remembered Boolean is shared by the three items and switches their clicks off after the first
 * tap. The preview passes hosted mock asset paths built from mockBaseURL, so the layout can be
 * seen without real item data.
 */
package com.calbeza.component.components.newplayeroffer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.DimenRes
import com.calbeza.component.components.composeviews.TermsAndConditionsText
import com.calbeza.component.components.prize_drops.toSp

/**
 * Base path for the preview's mock assets; each preview argument appends a folder, a file name and
 * a "?viewer" query to it.
 */
const val mockBaseURL: String = "https://design.example/Work-In-Progress/Gaming/Games-New-Player-Offer-Reveal-v2-4127/Assets/"

/**
 * Each image parameter falls back to the CDN URL plus the matching item field only when null is
 * passed, which is the default.
 */
@Composable
fun NewPlayerOfferBanner(
    displayableItem: NewPlayerOfferDisplayableItem,
    backgroundImage: String? = null,
    logoImage: String? = null,
    itemFirstImage: String? = null,
    itemSecondImage: String? = null,
    itemThirdImage: String? = null,
) {
    // remember keeps the flag only while this composable stays in composition, so a banner that
    // leaves and re-enters composition starts with the items enabled again. Writing false
    // recomposes all three clickable modifiers with enabled = false.
    var clickableBtn by remember {
        mutableStateOf(true)
    }

    // Box layers its children in order, so the background image drawn first sits under the Column.
    // The banner's height comes from a dimension resource, not from its content.
    Box(
        modifier = Modifier
            .height(
                height = dimensionResource(
                    id = DimenRes.new_player_offer_banner_height
                )
            )
            .fillMaxWidth()
    ) {
        // Crop scales the image to cover the whole banner and trims the overflow, keeping the
        // centre visible.
        AsyncImage(
            model = backgroundImage
                ?: (AppDepComponent.getComponentDep().getClientConstantsInterface().getCdnUrl() + displayableItem.backgroundImage),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )

        // Top padding comes from a resource while the other sides are fixed at 15dp, so the
        // content's vertical start can be tuned per configuration.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 15.dp,
                    top = dimensionResource(id = DimenRes.new_player_offer_banner_top_padding),
                    end = 15.dp,
                    bottom = 15.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Column measures unweighted children first, so the terms text takes its wrapped
            // height and the two weight(1f) sections split what is left equally. For example,
            // 400dp of inner height minus 60dp of terms leaves 170dp for each section.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The padding sits inside the fixed width and height, so the bottom padding
                // shrinks the drawn logo rather than adding space below it.
                AsyncImage(
                    model = logoImage
                        ?: (AppDepComponent.getComponentDep().getClientConstantsInterface().getCdnUrl() + displayableItem.logoImage),
                    contentDescription = "",
                    modifier = Modifier
                        .width(dimensionResource(id = DimenRes.new_player_offer_logo_width))
                        .height(dimensionResource(id = DimenRes.new_player_offer_logo_height))
                        .padding(
                            bottom = dimensionResource(
                                id = DimenRes.new_player_offer_logo_bottom_padding
                            )
                        ),
                    contentScale = ContentScale.Crop,
                )

                // A null subheading renders as an empty string. The black shadow with a 13px blur
                // sets the white bold text apart from whatever background image sits behind it.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            top = 44.dp,
                        ),
                    text = displayableItem.subHeaderText ?: "",
                    style = TextStyle(
                        color = colorResource(id = ColorResources.WhiteFF),
                        fontSize = dimensionResource(DimenRes.new_player_offer_text_size).toSp(),
                        fontWeight = FontWeight.Bold,
                        shadow = Shadow(
                            color = colorResource(id = ColorResources.Black00),
                            blurRadius = 13f,
                        ),
                        textAlign = TextAlign.Center,
                        lineHeight = dimensionResource(DimenRes.new_player_offer_text_line_height).toSp(),
                    ),
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The Row has no width modifier, but its weighted children make it take the full
                // width the parent allows, and each item gets one third of that width.
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The base URL is read once here for all three items, even when every item
                    // image is passed in. The background and logo look it up only in their
                    // fallback branch.
                    val cdnUrl = AppDepComponent.getComponentDep().getClientConstantsInterface().getCdnUrl()

                    // A tap on any of the three items disables all of them, so only one pick is made
                    AsyncImage(
                        model = itemFirstImage ?: (cdnUrl + displayableItem.buttonImageFirst),
                        contentDescription = "",
                        modifier = Modifier
                            .wrapContentSize()
                            .weight(1f)
                            .padding(
                                bottom = dimensionResource(id = DimenRes.new_player_offer_btn_bottom_padding)
                            )
                            .clickable(
                                enabled = clickableBtn,
                            ) { clickableBtn = false },
                        contentScale = ContentScale.Fit,
                    )

                    // This item uses the same sizing and the same shared enabled flag as the first
                    // one. Clicking it only sets the flag to false; no selection is reported out
                    // of this function.
                    AsyncImage(
                        model = itemSecondImage ?: (cdnUrl + displayableItem.buttonImageSecond),
                        contentDescription = "",
                        modifier = Modifier
                            .wrapContentSize()
                            .weight(1f)
                            .padding(
                                bottom = dimensionResource(id = DimenRes.new_player_offer_btn_bottom_padding)
                            )
                            .clickable(
                                enabled = clickableBtn,
                            ) { clickableBtn = false },
                        contentScale = ContentScale.Fit,
                    )

                    // The third item follows the same pattern. Whichever of the three is tapped
                    // first, all three become unclickable together because they read one state
                    // value.
                    AsyncImage(
                        model = itemThirdImage ?: (cdnUrl + displayableItem.buttonImageThird),
                        contentDescription = "",
                        modifier = Modifier
                            .wrapContentSize()
                            .weight(1f)
                            .padding(
                                bottom = dimensionResource(id = DimenRes.new_player_offer_btn_bottom_padding)
                            )
                            .clickable(
                                enabled = clickableBtn,
                            ) { clickableBtn = false },
                        contentScale = ContentScale.Fit,
                    )
                }
            }

            // wrapContentHeight(Alignment.Bottom) pins the text to the bottom of any extra height
            // it is given. The three terms fields are passed unchanged to TermsAndConditionsText.
            TermsAndConditionsText(termsAndConditionsText = displayableItem.termsAndConditionsText,
                termsAndConditionsLinkText = displayableItem.termsAndConditionsLinkText,
                termsAndConditionsLinkUrl = displayableItem.termsAndConditionsLinkUrl,
                modifier = Modifier.wrapContentHeight(Alignment.Bottom).padding(15.dp))
        }

    }
}

/**
 * Every image argument is non-null, so the background and logo fallbacks are skipped, and the
 * three items reuse one vase asset. The subheading slot carries "T&C apply." while the terms
 * fields are empty strings.
 */
@Preview
@Composable
fun NewPlayerOfferBannerPreview() {
    // Only the terms fields and the subheading are set here; the image fields of the item are left
    // to the class's defaults because the explicit URLs override them.
    val displayableItem = NewPlayerOfferDisplayableItem(
        termsAndConditionsText = "",
        termsAndConditionsLinkText = "",
        termsAndConditionsLinkUrl = "",
        subHeaderText = "T&C apply.",
    )

    NewPlayerOfferBanner(
        displayableItem = displayableItem,
        backgroundImage = "${mockBaseURL}Backgrounds/Egyptian/Egyptian_1080x1350.png?viewer",
        logoImage = "${mockBaseURL}Logo/FreeSpins.svg?viewer",
        itemFirstImage = "${mockBaseURL}Selection-Items/Vase.svg?viewer",
        itemSecondImage = "${mockBaseURL}Selection-Items/Vase.svg?viewer",
        itemThirdImage = "${mockBaseURL}Selection-Items/Vase.svg?viewer",
    )
}
