/*
 * Turns prize drop server responses and win push messages into the UI models and display strings
 * used by the prize drop views, alongside small Compose helpers for lifecycle, orientation, text
 * sizing and unit conversion. The shoveler, info modal and available-prize paths all send their
 * free spins, golden chips and cash lists through the three private mappers at the end, which copy
 * fields one to one and keep order. Missing text mostly becomes an empty string, while a missing
 * optional section stays null. Cash amounts are formatted through dependencies reached via
 * AppDepComponent.getComponentDep().
 */
@file:JvmName("PrizeDropsHelper")

package com.calbeza.component.components.prize_drops

import android.content.res.Configuration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.prize_drops.views.PrizeDropsWidget
import com.calbeza.component.components.websocket.push_message.plugins.PrizeDropsWinPushMessage
import com.calbeza.component.components.websocket.push_message.plugins.PrizeDropsWinType

import prizedrops.AvailablePrize
import prizedrops.AvailablePrizes
import prizedrops.CashAmountUi
import prizedrops.CashPrizeResponse
import prizedrops.CashPrizeUi
import prizedrops.FreeSpinsPrizeResponse
import prizedrops.FreeSpinsPrizeUi
import prizedrops.GoldenChipsPrizeResponse
import prizedrops.GoldenChipsPrizeUi
import prizedrops.PrizeDropBannerDisplayableItem
import prizedrops.PrizeDropBannerStatus
import prizedrops.PrizeDropOptInUiData
import prizedrops.PrizeDropOptOut
import prizedrops.PrizeDropShovelerData
import prizedrops.PrizeDropShovelerResponse
import prizedrops.PrizeDropsHowToPlayData
import prizedrops.PrizeDropsInfoModal
import prizedrops.PrizeDropsModalContentUiData
import prizedrops.PrizeDropsWidgetUi
import prizedrops.PrizeDropWinUiData
import prizedrops.PrizeDropModalsContent
import prizedrops.PrizeDropsDetailsData
import prizedrops.TermsAndConditions

/**
 * Each ellipsized layout shrinks the size by 10%, so 16sp becomes 14.4sp, and feeding that result
 * back in gives 12.96sp.
 */
private const val TEXT_SCALE_REDUCTION_INTERVAL = 0.9f

@Composable
internal fun ComposableLifecycle(
    lifeCycleOwner: LifecycleOwner,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    // Keyed on the owner, so passing a different owner removes the old observer before adding one
    // to the new owner; onEvent is captured when the effect starts, and a different lambda passed
    // later with the same owner is not picked up.
    DisposableEffect(lifeCycleOwner) {
        val lifecycleEventObserver = LifecycleEventObserver { source, event ->
            onEvent(source, event)
        }
        // A newly added observer is brought up to the owner's current state, so onEvent may get
        // catch-up events such as ON_CREATE and ON_START straight away.
        lifeCycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        // Returned as the effect result so Compose's dispose removes this exact observer instance.
        LifecycleObserverDisposable(lifeCycleOwner, lifecycleEventObserver)
    }
}

// Shrinks the text size when the last line is ellipsized
internal fun TextLayoutResult.adjustLineEllipsized(textSize: TextUnit): TextUnit {
    // Only the last line is checked, since an ellipsis from a line limit appears there.
    val ellipsized = isLineEllipsized(lineCount - 1)
    return if (ellipsized) {
        textSize * TEXT_SCALE_REDUCTION_INTERVAL
    } else {
        textSize
    }
}

/**
 * Rows come in a fixed order: all cash rows, then free spins, then golden chips. Null lists are
 * skipped, and numberOfPrizes is the remaining quantity as text.
 */
internal fun getAvailablePrizesList(
    availablePrizeData: AvailablePrizes,
    freeSpinsString: String,
    goldenChipsString: String
): List<AvailablePrize> {
    val prizeList = mutableListOf<AvailablePrize>()
    availablePrizeData
        .cashList?.forEach { cashPrize ->
            val allowedCurrencyCode = AppDepComponent.getComponentDep().clientConstantsInterface.currencyCode
            // The amount string is parsed with toBigDecimalOrNull, so a value that isn't a valid
            // number reaches the formatter as null.
            cashPrize.cashAmounts.forEach { cashAmount ->
                if (allowedCurrencyCode == cashAmount.currencyCode) {
                    // Shown in the user's currency format, as the win modal shows a cash prize.
                    prizeList.add(
                        AvailablePrize(
                            stringToDisplay = AppDepComponent.getComponentDep().currencyFormatterProvider
                                .getFormattedAmount(cashAmount.amount?.toBigDecimalOrNull()),
                            numberOfPrizes = cashPrize.remainingQuantity.toString()
                        )
                    )
                }
            }
        }
    // Count plus label, e.g. 10 spins with freeSpinsString "Free Spins" gives "10 Free Spins".
    availablePrizeData
        .freeSpinsList?.forEach { freeSpinsPrize ->
            prizeList.add(
                AvailablePrize(
                    stringToDisplay = freeSpinsPrize.numberOfSpins.toString() + " $freeSpinsString",
                    numberOfPrizes = freeSpinsPrize.remainingQuantity.toString()
                )
            )
        }
    // Same pattern with the chip quantity, e.g. 5 and "Golden Chips" give "5 Golden Chips".
    availablePrizeData
        .goldenChipsList?.forEach { goldenChipsPrize ->
            prizeList.add(
                AvailablePrize(
                    stringToDisplay = goldenChipsPrize.quantity.toString() + " $goldenChipsString",
                    numberOfPrizes = goldenChipsPrize.remainingQuantity.toString()
                )
            )
        }
    return prizeList
}

/**
 * Null prize lists are replaced by empty ones before mapping, so the three response lists are
 * built from non-null input.
 */
internal fun getPrizeDropShovelerUpdateUiDataObject(data: PrizeDropShovelerData): PrizeDropShovelerResponse {
    return PrizeDropShovelerResponse(
        prizeDropId = data.prizeDropId,
        endDate = data.endDate,
        freeSpinsList = getPrizeDataFreeSpinsListUiList(
            data.freeSpinsList ?: emptyList()
        ),
        goldenChipsList = getPrizeDataGoldenChipsListUiList(
            data.goldenChipsList ?: emptyList()
        ),
        cashList = getPrizeDataCashListUiList(data.cashList ?: emptyList()),
        totalPrizeRemaining = data.totalPrizeRemaining
    )
}

internal fun getPrizeDropsBannerContentUiDataObject(response: PrizeDropBannerStatus): PrizeDropBannerDisplayableItem {
    // A null slider game list is passed as empty, so the lookup still runs with no ids.
    val gameDictionaryList =
        AppDepComponent.getComponentDep().gamesDictionaryProvider.getGameDictionaryListFromGameIds(
            response.sliderGameList ?: emptyList()
        )
    // isActive is always true here. Terms and conditions stay null when the response has none;
    // otherwise a missing link text becomes an empty string.
    return PrizeDropBannerDisplayableItem(
        isActive = true,
        endsInText = response.endsInText,
        expiresIn = response.expiresIn,
        hoursText = response.hoursText,
        minutesText = response.minutesText,
        secondsText = response.secondsText,
        prizeDropId = response.prizeDropId,
        order = response.order,
        title = response.title,
        subtitle = response.subtitle,
        prizesTitle = response.prizesTitle,
        snowflakeImage = response.prizes,
        gamesGridTitle = response.gamesGridTitle,
        gamesSliderList = gameDictionaryList,
        availablePrizeGameIdList = response.prizeAvailableGameList,
        termsAndConditions = response.termsAndConditions?.let { termsAndConditionsResponse ->
            TermsAndConditions(
                text = termsAndConditionsResponse.text,
                linkText = termsAndConditionsResponse.linkText ?: "",
                link = termsAndConditionsResponse.link
            )
        }
    )
}

/**
 * Each optional section is mapped on its own: one absent from the response stays null in the
 * result, while missing strings inside a present section become empty strings.
 */
internal fun getPrizeDropsModalContentUiDataObject(data: PrizeDropModalsContent): PrizeDropsModalContentUiData {
    // The opt-in amount, like the widget amount, comes from data.prizeNumber rather than the
    // section itself; absent opt-in terms stay null.
    val prizeDropOptInData =
        data.prizeDropOptIn?.let { prizeDropOptInResponse ->
            PrizeDropOptInUiData(
                endIn = prizeDropOptInResponse.endIn ?: "",
                snowflakeImage = prizeDropOptInResponse.snowflakeImage ?: "",
                title = prizeDropOptInResponse.title ?: "",
                subtitle = prizeDropOptInResponse.subtitle ?: "",
                prizeTitle = prizeDropOptInResponse.prizeTitle ?: "",
                amount = data.prizeNumber.toString(),
                optInText = prizeDropOptInResponse.optInText ?: "",
                noText = prizeDropOptInResponse.noText ?: "",
                termsAndConditions = prizeDropOptInResponse.termsAndConditions?.let {  termsAndConditionsResponse ->
                    TermsAndConditions(
                        text = termsAndConditionsResponse.text,
                        linkText = termsAndConditionsResponse.linkText ?: "",
                        link = termsAndConditionsResponse.link
                    )
                }
            )
        }

    // Opt-out fields are copied as they are, without empty-string defaults.
    val prizeDropOptOutData =
        data.prizeDropOptOut?.let { prizeDropOptOutResponse ->
            PrizeDropOptOut(
                title = prizeDropOptOutResponse.title,
                body = prizeDropOptOutResponse.body,
                yesText = prizeDropOptOutResponse.yesText,
                noText = prizeDropOptOutResponse.noText
            )
        }

    // Each of the three per-kind win messages defaults to an empty string when missing.
    val prizeDropsWinUiData =
        data.prizeDropsWinResponse?.let { prizeDropsWinResponse ->
            PrizeDropWinUiData(
                title = prizeDropsWinResponse.title ?: "",
                mainHeader = prizeDropsWinResponse.mainHeader ?: "",
                subHeader = prizeDropsWinResponse.subHeader ?: "",
                winCashMessage = prizeDropsWinResponse.winCashMessage ?: "",
                winFreeSpinsMessage = prizeDropsWinResponse.winFreeSpinsMessage ?: "",
                winGoldenChipsMessage = prizeDropsWinResponse.winGoldenChipsMessage ?: "",
                description = prizeDropsWinResponse.description ?: "",
                okText = prizeDropsWinResponse.okText ?: ""
            )
        }

    val widgetResponseUiData = data.widget?.let { widgetResponse ->
        PrizeDropsWidgetUi(
            endsInText = widgetResponse.endsInText ?: "",
            title = widgetResponse.title ?: "",
            subtitle = widgetResponse.subtitle ?: "",
            amount = data.prizeNumber.toString(),
            moreInfoText = widgetResponse.moreInfoText ?: "",
            snowflakeImage = widgetResponse.snowflakeImage ?: ""
        )
    }

    // The available prizes are rebuilt with the same list mappers as the shoveler path, so null
    // lists become empty ones.
    val infoModalUiData = data.infoModal?.let {
        val availablePrizes = AvailablePrizes(
            title = it.prizesTab.availablePrizes.title,
            value = it.prizesTab.availablePrizes.value,
            freeSpinsList = getPrizeDataFreeSpinsListUiList(it.prizesTab.availablePrizes.freeSpinsList ?: emptyList()),
            goldenChipsList = getPrizeDataGoldenChipsListUiList(it.prizesTab.availablePrizes.goldenChipsList ?: emptyList()),
            cashList = getPrizeDataCashListUiList(it.prizesTab.availablePrizes.cashList ?: emptyList())
        )
        // Unlike the banner and opt-in paths, the prizes tab always gets a TermsAndConditions
        // object, with each missing field set to an empty string.
        val prizesTabResponse = PrizeDropsDetailsData(
            title = it.prizesTab.title,
            availableText = it.prizesTab.availableText,
            availablePrizes = availablePrizes,
            termsAndConditions = TermsAndConditions(
                text = it.prizesTab.termsAndConditions?.text ?: "",
                link = it.prizesTab.termsAndConditions?.link ?: "",
                linkText = it.prizesTab.termsAndConditions?.linkText ?: ""
            )
        )
        // Copied field for field; the terms fields are renamed to termsConditionsTitle and
        // termsConditionsDetails.
        val howToPlayData = PrizeDropsHowToPlayData(
            title = it.howToPlayTab.title,
            steps = it.howToPlayTab.steps,
            bodyText = it.howToPlayTab.bodyText,
            termsConditionsTitle = it.howToPlayTab.termsAndConditionsTitle,
            termsConditionsDetails = it.howToPlayTab.termsAndConditionsText
        )
        PrizeDropsInfoModal(
            endIn = it.endIn,
            title = it.title,
            subtitle = it.subtitle,
            prizesTab = prizesTabResponse,
            howToPlayTab = howToPlayData
        )
    }

    return PrizeDropsModalContentUiData(
        hoursCms = data.hours,
        minutesCms = data.minutes,
        secondsCms = data.seconds,
        numberOfPrizes = data.prizeNumber,
        prizedropId = data.prizeDropId,
        expiresIn = data.expiresIn,
        regulatory = data.sliderRegulatoryList,
        eligibleGames = data.prizeAvailableList,
        prizeDropOptIn = prizeDropOptInData,
        prizeDropOptOut = prizeDropOptOutData,
        prizeDropWinResponse = prizeDropsWinUiData,
        widget = widgetResponseUiData,
        infoModal = infoModalUiData
    )
}

/**
 * Counts get the matching label appended, e.g. 20 spins gives "20 Free Spins", while a cash prize
 * returns the formatted amount alone.
 */
internal fun getPrizeString(
    pushMessage: PrizeDropsWinPushMessage?,
    freeSpinsString: String,
    goldenChipsString: String): String {
    // A null message, or one with no prize, yields an empty string.
    val (prizeType, prize) = getPrize(pushMessage) ?: return ""
    return when (prizeType) {
        PrizeDropsWinType.FreeSpins -> "$prize $freeSpinsString"
        PrizeDropsWinType.GoldenChips -> "$prize $goldenChipsString"
        else -> prize
    }
}

/**
 * The kind of the prize getPrizeString shows, checked in the same order, with the number of spins
 * or golden chips, or the amount in the player's currency format; null when the message has none.
 */
internal fun getPrize(pushMessage: PrizeDropsWinPushMessage?): Pair<PrizeDropsWinType, String>? = when {
    (pushMessage?.numberOfSpins ?: 0) > 0 -> PrizeDropsWinType.FreeSpins to pushMessage?.numberOfSpins.toString()
    (pushMessage?.gcQuantity ?: 0) > 0 -> PrizeDropsWinType.GoldenChips to pushMessage?.gcQuantity.toString()
    // Cash needs both a non-empty amount and a non-empty currency code, though only the amount is
    // passed to the formatter; an unparseable amount reaches it as null.
    !pushMessage?.amount.isNullOrEmpty() && !pushMessage?.currencyCode.isNullOrEmpty() -> PrizeDropsWinType.Cash to
        AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(pushMessage?.amount?.toBigDecimalOrNull())
    else -> null
}

/**
 * Read from the current context's resources; only ORIENTATION_LANDSCAPE gives true, so portrait
 * and undefined give false.
 */
@Composable
internal fun isLandscape(): Boolean {
    val configurationOrientation =
        LocalContext.current.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    return configurationOrientation
}


/**
 * Pixels at the current density, e.g. 10.dp at density 2.0 gives 20f.
 */
@Composable
internal fun Dp.toFloat() = with(LocalDensity.current) { this@toFloat.toPx() }

/**
 * Inside with(density), toSp resolves to Density's own conversion, which applies the user's font
 * scale; at font scale 1.0, 14.dp gives 14.sp.
 */
@Composable
internal fun Dp.toSp() = with(LocalDensity.current) { this@toSp.toSp() }

fun ComposeView.displayPrizeDropsWidget(onClickListener: () -> Unit) {
    // Set before setContent: the composition is disposed when the view tree's lifecycle owner is
    // destroyed, not when the view detaches, so it survives detach and reattach.
    this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    this.setContent {
        PrizeDropsWidget(
            onClick = onClickListener
        )
    }
}

/**
 * A null cashAmount list becomes an empty cashAmounts list, which getAvailablePrizesList iterates
 * without a null check.
 */
private fun getPrizeDataCashListUiList(cashList: List<CashPrizeResponse>): List<CashPrizeUi> {
    return cashList.map { cashPrizeResponse ->
        CashPrizeUi(
            promotionId = cashPrizeResponse.promotionId,
            cashAmounts = cashPrizeResponse.cashAmount.orEmpty().map{ cashAmountResponse ->
                CashAmountUi(
                    currencyCode = cashAmountResponse.currencyCode,
                    amount = cashAmountResponse.amount
                )
            },
            remainingQuantity = cashPrizeResponse.remainingQuantity
        )
    }
}

private fun getPrizeDataFreeSpinsListUiList(freeSpins: List<FreeSpinsPrizeResponse>): List<FreeSpinsPrizeUi> {
    return freeSpins.map { freeSpinsPrizeResponse ->
        FreeSpinsPrizeUi(
            promotionId = freeSpinsPrizeResponse.promotionId,
            numberOfSpins = freeSpinsPrizeResponse.numberOfSpins,
            remainingQuantity = freeSpinsPrizeResponse.remainingQuantity
        )
    }
}

/**
 * gbpValue is carried over, though the display rows built in getAvailablePrizesList don't read it.
 */
private fun getPrizeDataGoldenChipsListUiList(goldenChips: List<GoldenChipsPrizeResponse>): List<GoldenChipsPrizeUi> {
    return goldenChips.map { goldenChipsPrizeResponse ->
        GoldenChipsPrizeUi(
            promotionId = goldenChipsPrizeResponse.promotionId,
            quantity = goldenChipsPrizeResponse.quantity,
            gbpValue = goldenChipsPrizeResponse.gbpValue,
            remainingQuantity = goldenChipsPrizeResponse.remainingQuantity
        )
    }
}
