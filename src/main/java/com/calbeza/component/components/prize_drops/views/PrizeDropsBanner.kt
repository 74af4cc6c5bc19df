/*
 * Draws a prize-drop promotional banner from a PrizeDropBannerDisplayableItem, taken from the
 * argument or, when that is null, from the component's prize-drop provider. The banner stacks, top
 * to bottom, a countdown, a title, a subtitle, a prize header, the prize amount over a circles
 * background, a games title, a horizontally scrolling row of game cards, and optional terms.
 * GamePodRow draws each game card: it loads the game image from the CDN base URL joined with the
 * game's image path, and a tap sends a game-info event. The amount text and its shadow share one
 * piece of state, the measured text width; the amount text's callback writes it and the shadow
 * reads it on the next recomposition. MiniBannerPreview passes sample data to the tooling preview.
 */
package com.calbeza.component.components.prize_drops.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calbeza.component.AppDepComponent
import com.calbeza.component.R
import com.calbeza.component.components.gameinfo.GameInfoEvent
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.prize_drops.views.customviews.BasicCountdownTimer
import com.calbeza.component.components.prize_drops.views.customviews.BoldGreenText
import com.calbeza.component.components.prize_drops.views.customviews.BoldWhiteText
import com.calbeza.component.components.prize_drops.views.customviews.PrizesAvailable
import com.calbeza.component.components.prize_drops.views.customviews.RegularWhiteText
import com.calbeza.component.components.prize_drops.views.customviews.TermsAndConditionsText
import com.calbeza.component.uiEvents.UIEventMessageType
import prizedrops.PrizeDropBannerDisplayableItem
import prizedrops.TermsAndConditions

@Composable
fun PrizeDropBanner(
    bannerDisplayableItem: PrizeDropBannerDisplayableItem? = null
) {
    // State is keyed on bannerDisplayableItem, so the item is resolved again whenever the
    // argument changes, and the provider is asked only when the argument is null.
    val displayableItem by remember(bannerDisplayableItem) {
        // Nothing writes this state after it is created, so a new item from the provider is only
        // read when the argument changes or the banner re-enters composition.
        mutableStateOf(
            bannerDisplayableItem
                ?: AppDepComponent.getComponentDep()
                    .getPrizeDropProvider()
                    .prizeDropsBannerDisplayableItem
        )
    }

    // Holds 0 until the amount text first reports its width, so the shadow's first composition
    // receives 0.
    var amountOfPrizesViewWidth by remember { mutableStateOf(0) }

    // When both the argument and the provider yield null, the banner emits nothing at all.
    displayableItem?.let {
        // The background is drawn with Crop, so it is scaled to cover the column's full bounds,
        // padding included, because paint comes before padding in the chain. The height cap keeps
        // wrapContentHeight from growing past 1300dp.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .wrapContentHeight()
                .heightIn(min = 0.dp, max = 1300.dp)
                .paint(
                    painter = painterResource(id = R.drawable.prize_drops_banner_background),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )
                .padding(
                    top = dimensionResource(id = R.dimen.prize_drops_banner_top_padding),
                    bottom = 10.dp
                )
        ) {
            // Null fields fall back to 0L or empty strings, so the timer always receives non-null
            // values.
            BasicCountdownTimer(
                Modifier,
                it.expiresIn ?: 0L,
                it.endsInText ?: "",
                it.hoursText ?: "",
                it.minutesText ?: "",
                dimensionResource(id = R.dimen.prize_drops_ends_in_size),
                15
            )

            BoldGreenText(
                it.title ?: "",
                Modifier,
                dimensionResource(id = R.dimen.prize_drops_title_size),
                59.dp
            )

            RegularWhiteText(
                it.subtitle ?: "",
                Modifier.wrapContentSize(),
                dimensionResource(id = R.dimen.prize_drops_sub_title_size),
                15
            )

            // offset moves only where the header is drawn, not the space it takes in layout. The
            // circles column below is shifted by the same 20dp, so the two stay aligned.
            PrizesAvailable(
                it.prizesTitle ?: "",
                Modifier.offset(y = 20.dp),
                dimensionResource(id = R.dimen.prize_drops_prize_header_size),
                18
            )

            // The circles image is aligned to the top centre and cropped to the column's width and
            // height, so its size follows the amount text rather than the image.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .paint(
                        painter = painterResource(id = R.drawable.prize_drops_circles),
                        alignment = Alignment.TopCenter,
                        contentScale = ContentScale.Crop
                    )
                    .offset(y = 20.dp)
            ) {
                // BottomCenter aligns the bottoms of the shadow and the amount text. The shadow is
                // declared first, so the text is drawn on top of it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    AmountBottomShadow(amountOfPrizesViewWidth, offset = -15)

                    // Reports the measured width of the amount text so the shadow can match it
                    BoldWhiteText(
                        it.amount.toString(),
                        Modifier.wrapContentSize(),
                        dimensionResource(id = R.dimen.prize_drops_prize_size),
                        86.dp,
                        45.dp
                    ) { width -> amountOfPrizesViewWidth = width }
                }
            }

            RegularWhiteText(
                it.gamesGridTitle ?: "",
                Modifier,
                dimensionResource(id = R.dimen.prize_drops_games_header_size),
                18
            )

            // The 10dp content padding plus each card's own 5dp side padding puts the first and
            // last cards 15dp from the row's edges.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
            ) {
                // A null list gives an empty row, while the games title above is still shown.
                items(it.gamesSliderList ?: emptyList()) { game ->
                    GamePodRow(game)
                }
            }

            // When the item has no terms, the block is left out completely instead of showing an
            // empty text.
            it.termsAndConditions?.let { termsAndConditions ->
                TermsAndConditionsText(
                    termsAndConditions,
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp, end = 5.dp),
                    fontSize = 13
                )
            }
        }
    }
}

/**
 * Draws one game card. The padding comes before width and height, so the card itself is 140 by
 * 200dp and takes up 150 by 225dp in the row.
 */
@Composable
fun GamePodRow(gameDictionary: GameDictionary) {
    // RoundedCornerShape with an Int is a percentage of the shorter side: 25% of 140dp gives 35dp
    // corners.
    Card(
        modifier = Modifier
            .padding(start = 5.dp, top = 15.dp, end = 5.dp, bottom = 10.dp)
            .width(140.dp)
            .height(200.dp),
        shape = RoundedCornerShape(25)
    ) {
        // The inner Column fills the card, so this wrap-content Box, and with it the click area,
        // grows to the whole card.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .clickable {
                    // The bundle is built from the provider when the card is tapped, not when it
                    // is composed, so each tap reads the provider's current state.
                    GameInfoEvent.invoke(
                        UIEventMessageType.GAME_INFO_SHOW,
                        AppDepComponent.getComponentDep().getGameInfoProvider().getBundle(gameDictionary)
                    )
                }
        ) {
            // The two strings are joined as they are, with no separator added. A null game name
            // leaves the image without a content description.
            AsyncImage(
                model = AppDepComponent.getComponentDep().getClientConstantsInterface().getCdnUrl() +
                    gameDictionary.sgpImagePath,
                contentDescription = gameDictionary.gameName,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )

            // Bottom arrangement with start alignment pins the game name to the card's lower-left
            // corner, 20dp in from the start edge and 10dp up from the bottom edge.
            Column(
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(start = 20.dp, bottom = 10.dp)
            ) {
                // Uses PrizesAvailable with only the text, so its default modifier, size and font
                // are used here.
                PrizesAvailable(gameDictionary.gameName ?: "")
            }
        }
    }
}

@Composable
@Preview(widthDp = 360, heightDp = 760)
fun MiniBannerPreview() {
    // The four cards use default GameDictionary values, so what they show depends entirely on
    // those defaults.
    val games = listOf(
        GameDictionary(),
        GameDictionary(),
        GameDictionary(),
        GameDictionary()
    )
    val termsAndConditions = TermsAndConditions(
        "Opt in required. Play eligible slot games to win. +\nEarn one additional Free Spin for every day further \u00a310 staked, +\nup to 100 Free Spins. Promo runs from 00:00 GMT until 23:59 GMT +\non 3rd, 10th, 17th and 24th  September 2024. Games restriction are T&C apply.",
        "",
        "T&C apply."
    )

    // The preview passes a non-null item, so the remember block never asks the dependency
    // provider, and the preview works without AppDepComponent being set up.
    PrizeDropBanner(
        bannerDisplayableItem = PrizeDropBannerDisplayableItem(
            endsInText = "Ends in: 45:44",
            order = 6,
            title = "Prize Drop",
            subtitle = "Play now...",
            prizesTitle = "Prize Title",
            amount = 10569,
            gamesGridTitle = "Games Title",
            gamesSliderList = games,
            termsAndConditions = termsAndConditions
        )
    )
}
