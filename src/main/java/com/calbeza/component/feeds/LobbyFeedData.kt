/*
 * Holds a lobby feed's promotions, curated and jackpot sliders, game dictionaries, dual-drop
 * entries and incentive banners, and on each read of gameCategories merges them into one sorted
 * list of displayable rows. That getter mixes feed fields with app-wide providers reached through
 * AppDepComponent.componentDep and with feature switches, so its result can differ between reads
 * even when the fields do not. Equality and hashing cover the six constructor fields.
 * writeToParcel writes each field behind a presence flag, and CREATOR reads them back in the same
 * order, so the two must change together.
 */
package com.calbeza.component.feeds

import android.os.Parcel
import android.os.Parcelable
import app.jackpot.JackpotSliderItem
import app.uievent.mapGameTokens
import banner.IncentiveBannerData
import banner.MercenaryIncentive
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.DisplayOrderedItem
import com.calbeza.component.adapter_framework.DisplayableItemComparator
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.components.slider.SliderDisplayableItem
import com.calbeza.component.providers.HardcodedFeaturesProvider
import alrefen.DualDropItem
import java.util.Collections
import java.util.Objects

open class LobbyFeedData (
    var headerPromotionsDictionary: HeaderPromotionsDictionary? = null,
    var curatedCategoriesSlidersList: List<CuratedCategoriesSlider>? = null,
    var jackpotSliderList: List<JackpotSlider>? = null,
    var gameDictionaryList: List<GameDictionary>? = null,
    var dualDropViewList: MutableList<DualDrop>? = mutableListOf(),
    var incentiveBanner: MutableList<IncentiveBannerData>? = null,
) : BaseFeed(), Parcelable {

    /**
     * Rebuilt from scratch on every access, with no caching, and each access also calls
     * prizeDropRequest when that feature is on.
     */
    val gameCategories : MutableList<DisplayOrderedItem>
        get() {
            var categories = mutableListOf<DisplayOrderedItem>()

            // The bingo rooms row is added only when the bingo app is enabled and both the rooms
            // provider and its data are non-null.
            if (isPragmaticBingoFeatureEnabled()) AppDepComponent.componentDep.roomsProvider?.roomsData?.let {
                categories.add(it)
            }

            // Stays 0 unless a curated slider's description matches Recently Played. That slider
            // contributes only its display order, which is later given to the provider's recently
            // played row.
            var rcDisplayOrder = 0
            curatedCategoriesSlidersList?.forEach {
                if (RECENTLY_PLAYED_DESCRIPTION.equals(it.description, true)) {
                    rcDisplayOrder = it.displayOrder
                } else if (it.recentlyPlayedGameIndex != null) {
                    // A slider with a recently played game index becomes a row built from
                    // because-you-played data. The pair's first part is appended after a space, so
                    // a description "More like" with first part "X" gives "More like X". The row
                    // is skipped when the data or the mapping is null.
                    AppDepComponent.componentDep.contentProviderInterface.getBecauseYouPlayedData()?.let { becauseYouPlayedData ->
                        becauseYouPlayedData.mapGameTokens(it.recentlyPlayedGameIndex?.toInt() ?: 0)?.let { pair ->
                            pair.second.toMutableList().let{ mappedGameTokens ->
                                categories.add(SliderDisplayableItem(
                                    it.tileSize,
                                    it.description + " " + pair.first,
                                    mappedGameTokens,
                                    it.displayOrder
                                ))
                            }
                        }
                    }
                } else {
                    // The dictionaries are looked up only to require that at least one token
                    // resolves; the row itself keeps the raw token list, unresolved tokens
                    // included.
                    val gamesDictionaryList = AppDepComponent.componentDep.gamesDictionaryProvider.getGameDictionaryListFromGameTokens(it.gameTokensList)
                    if(gamesDictionaryList.isNotEmpty())
                        categories.add(
                            SliderDisplayableItem(
                                it.tileSize,
                                it.description,
                                it.gameTokensList,
                                it.displayOrder
                            )
                        )
                }
            }

            // Every jackpot slider becomes a row, and missing images or jackpot amounts become
            // empty strings.
            jackpotSliderList?.forEach {
                categories.add(
                    JackpotSliderItem(
                        it.gameTokensList.toList(),
                        it.displayOrder,
                        it.backgroundImage ?: "",
                        it.logoImage ?: "",
                        it.largeJackpot ?: "",
                        it.mediumJackpot ?: "",
                        it.smallJackpot ?: ""
                    )
                )
            }

            // One row per dual-drop entry, added only when the hardcoded DualDropBanner feature is
            // on.
            if (isDualDropFeatureEnabled()){
                dualDropViewList?.forEach {
                    categories.add(DualDropItem(it))
                }
            }

            // Only the first incentive banner is used, and only when incentives are enabled and
            // the provider reports a deposit; a null status counts as no deposit.
            if(MercenaryIncentive.isIncentiveEnabled()) {
                incentiveBanner?.firstOrNull()?.let { incentiveBannerData ->
                    AppDepComponent.componentDep.incentiveProvider.let { incentiveProvider ->
                        if (incentiveProvider.getIncentiveBannerStatusData()?.hasDeposited == true) {
                            val incentiveBannerItem = incentiveProvider.getIncentiveDisplayableItem(
                                incentiveBannerData
                            )
                            categories?.add(incentiveBannerItem)
                        }
                    }
                }
            }

            if (isPrizeDropFeatureEnabled()) {
                // prizeDropRequest is called before the banner property is read, on every access
                // of this getter.
                AppDepComponent.componentDep.prizeDropProvider?.let { prizeDropProvider ->
                    prizeDropProvider.prizeDropRequest()
                    val prizeDropsBannerDisplayableItem = prizeDropProvider.prizeDropsBannerDisplayableItem
                    // Only a banner the service gave: the home page drops the row's delegate otherwise.
                    if (prizeDropsBannerDisplayableItem.isActive) categories.add(prizeDropsBannerDisplayableItem)
                }
            }

            // The recently played row comes from the content provider, not from this feed, and is
            // added only with a non-empty token list. Without a matching curated slider it gets
            // display order 0.
            val recentlyPlayedCategorySlider = AppDepComponent.componentDep.contentProviderInterface.getRecentlyPlayedCategorySlider()
            if (recentlyPlayedCategorySlider?.gameTokensList != null && recentlyPlayedCategorySlider.gameTokensList!!.isNotEmpty()) categories.add(SliderDisplayableItem(
                recentlyPlayedCategorySlider.tileSize,
                recentlyPlayedCategorySlider.description,
                recentlyPlayedCategorySlider.gameTokensList,
                rcDisplayOrder)
            )

            // Collections.sort is stable, so the insertion order above matters only for rows the
            // comparator treats as equal.
            Collections.sort(categories, DisplayableItemComparator())

            return categories
        }

    /**
     * Not backed by this object: each read returns the provider's current map and ignores
     * gameDictionaryList.
     */
    val gameDictionariesList: Map<Int?, GameDictionary>
        get() = AppDepComponent.componentDep.gamesDictionaryProvider.getGamesDictionaries()

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // LobbyFeedData.
        if (other == null || javaClass != other.javaClass) return false
        other as LobbyFeedData
        return headerPromotionsDictionary == other.headerPromotionsDictionary &&
            curatedCategoriesSlidersList == other.curatedCategoriesSlidersList &&
            jackpotSliderList == other.jackpotSliderList &&
            gameDictionaryList == other.gameDictionaryList &&
            dualDropViewList == other.dualDropViewList &&
            incentiveBanner == other.incentiveBanner
    }

    /**
     * Hashes the same six fields that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        return Objects.hash(headerPromotionsDictionary, curatedCategoriesSlidersList, jackpotSliderList,
            gameDictionaryList, dualDropViewList, incentiveBanner)
    }

    // Each nullable value is written as a presence flag; lists then follow with their size and elements.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written with its own writeToParcel rather than writeParcelable, so the reader must call
        // its CREATOR directly.
        headerPromotionsDictionary?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // Curated sliders and game dictionaries go through writeParcelable, which also records
        // each class name, and are read back with readParcelable and this class's loader.
        curatedCategoriesSlidersList?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { parcel.writeParcelable(it, flags) }
        } ?: parcel.writeInt(0)
        // Jackpot sliders, dual drops and incentive banners are written raw, with no class name,
        // and are read back through their CREATORs.
        jackpotSliderList?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        gameDictionaryList?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { parcel.writeParcelable(it, flags) }
        } ?: parcel.writeInt(0)
        dualDropViewList?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        incentiveBanner?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    /**
     * Has each promotions page pod update its call to actions; does nothing when the dictionary or
     * its pod list is null.
     */
    fun updatePromotionCallToActions() {
        headerPromotionsDictionary?.promotionsPagePodList?.forEach { pagePod ->
            pagePod.updateCallToActionsWithPromotionName()
        }
    }

    private fun isDualDropFeatureEnabled(): Boolean {
        return AppDepComponent.componentDep.hardcodedFeaturesProvider.isFeatureEnabled(
            HardcodedFeaturesProvider.ProductFeature.DualDropBanner)
    }

    private fun isPragmaticBingoFeatureEnabled(): Boolean {
        return PragmaticBingoLobby.isBingoAppEnabled()
    }

    private fun isPrizeDropFeatureEnabled(): Boolean {
        return AppDepComponent.componentDep.hardcodedFeaturesProvider.isFeatureEnabled(
            HardcodedFeaturesProvider.InDevelopmentFeature.PrizeDropGoService)
    }

    companion object CREATOR : Parcelable.Creator<LobbyFeedData> {
        /**
         * Compared case-insensitively with curated slider descriptions in gameCategories.
         */
        private const val RECENTLY_PLAYED_DESCRIPTION = "Recently Played"

        override fun createFromParcel(parcel: Parcel): LobbyFeedData {
            val classLoader = LobbyFeedData::class.java.classLoader
            // Kotlin evaluates constructor arguments left to right, so the reads follow the write
            // order. Each 0 flag yields null without reading a size.
            return LobbyFeedData(
                parcel.readInt().let { if (it == 0) null else HeaderPromotionsDictionary.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let {
                    // MutableList(size) runs the initializer once per index, so exactly size
                    // elements are read; a size of 0 gives an empty list, not null. The !! throws
                    // if readParcelable returns null.
                    if (it == 0) null else MutableList(parcel.readInt()) {
                        parcel.readParcelable<CuratedCategoriesSlider>(classLoader)!!
                    }
                },
                parcel.readInt().let {
                    if (it == 0) null else MutableList(parcel.readInt()) { JackpotSlider.CREATOR.createFromParcel(parcel) }
                },
                parcel.readInt().let {
                    if (it == 0) null else MutableList(parcel.readInt()) {
                        parcel.readParcelable<GameDictionary>(classLoader)!!
                    }
                },
                parcel.readInt().let {
                    // A null dualDropViewList comes back as null, not as the constructor's default
                    // empty list.
                    if (it == 0) null else MutableList(parcel.readInt()) { DualDrop.CREATOR.createFromParcel(parcel) }
                },
                parcel.readInt().let {
                    if (it == 0) null else MutableList(parcel.readInt()) { IncentiveBannerData.CREATOR.createFromParcel(parcel) }
                },
            )
        }

        override fun newArray(size: Int): Array<LobbyFeedData?> {
            return arrayOfNulls(size)
        }
    }
}
