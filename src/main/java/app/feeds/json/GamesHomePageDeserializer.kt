/*
 * Builds the games home page feed from JSON: Gson reads the element into a FeedNode tree, then
 * named sub-nodes are mapped into the page's sections. The HeaderPromotions node gives the
 * promotions pods, and the NewPlayerOffer node gives the offer. The Sliders node is read four
 * times, once per mapper, for jackpot tickers, jackpot club banners, curated category sliders and
 * incentive banners. Ordered slider kinds come from findChildrenWithOrder, whose pair holds the
 * display order first and the child node second. A missing section node leaves an empty list or a
 * default object, except the new player offer, which stays null.
 */
package app.feeds.json

import com.calbeza.component.components.gamepod.TileSize
import com.calbeza.component.components.newplayeroffer.NewPlayerOfferDisplayableItem
import com.calbeza.component.components.promo_header.PromotionsPagePod as PromoPod
import com.calbeza.component.feeds.CuratedCategoriesSlider
import com.calbeza.component.feeds.DualDrop
import com.calbeza.component.feeds.HeaderPromotionsDictionary
import com.calbeza.component.feeds.JackpotSlider
import com.calbeza.orchestrator.feeds.GamesHomePageFeed
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import banner.IncentiveBannerData
import java.lang.reflect.Type

class GamesHomePageDeserializer : JsonDeserializer<GamesHomePageFeed> {
    /**
     * Each NativeAppSlider child under Sliders becomes one slider; the result is null when there
     * are none, and the caller turns that into an empty list.
     */
    private fun mapCategorySliders(node: FeedNode): List<CuratedCategoriesSlider>? {
        return node.findChildrenWithOrder("NativeAppSlider")?.map {
            CuratedCategoriesSlider().apply {
                displayOrder = it.first
                // Games are referred to by token only; the id list is always left empty.
                gameTokensList = mapGameTokens(it.second).toMutableList()
                gameIdsList = emptyList()
                description = it.second.get("Description")
                // TileSize.valueOf needs the exact enum constant name, case included. An unknown
                // value throws IllegalArgumentException out of deserialize, while a missing key
                // gives Small.
                tileSize = it.second.get("TileSize")?.let { size -> TileSize.valueOf(size) } ?: TileSize.Small
                // Kept as the raw string or null; no number is parsed here.
                recentlyPlayedGameIndex = it.second.get("RecentlyPlayedGameIndex")
            }
        }
    }

    private fun mapDualDrop(node: FeedNode): List<DualDrop>? {
        // Each JackpotClubBanner child becomes one DualDrop; its community and weekly texts all
        // default to empty strings.
        return node.findChildrenWithOrder("JackpotClubBanner")?.map {
            DualDrop().apply {
                gamesList = emptyList()
                gameTokensList = mapGameTokens(it.second)
                communityDescriptionText = it.second.get("CommunityDescriptionText") ?: ""
                communityJackpotHeader = it.second.get("CommunityHeader1") ?: ""
                // The goal goes into the pays-out text when the row shows, in the player's
                // currency format, which is not known yet when the home page is read.
                communityPaysOutText = it.second.get("CommunityPaysAtText") ?: ""
                communityJackpotGoal = it.second.get("CommunityJackpotGoal") ?: ""
                image = it.second.get("DiamondImage1") ?: ""
                displayOrder = it.first
                gamesTitle = it.second.get("GamesTitle") ?: ""
                header = it.second.get("Header") ?: ""
                moreDetailsLink = it.second.get("MoreDetailsLink") ?: ""
                moreDetailsText = it.second.get("MoreDetailsText") ?: ""
                paidOutText = it.second.get("PaidOutText") ?: ""
                weeklyPaysInText = it.second.get("WeeklyPaysOutText") ?: ""
                // A missing day or hour gives 0. A value that is not a whole number makes toInt
                // throw NumberFormatException, so the whole page fails to deserialize.
                payOutDay = it.second.get("PayOutDay")?.toInt() ?: 0
                payOutHour = it.second.get("PayOutHour")?.toInt() ?: 0
                subHeaderText = it.second.get("SubHeaderText") ?: ""
                takingPlaceText = it.second.get("TakingPlaceText") ?: ""
                ticketsPluralText = it.second.get("TicketsPluralText") ?: ""
                ticketsSingularText = it.second.get("TicketsSingularText") ?: ""
                weeklyDescriptionText = it.second.get("WeeklyDescriptionText") ?: ""
                weeklyHeader = it.second.get("WeeklyHeader1") ?: ""
            }
        }
    }

    private fun mapGameTokens(node: FeedNode): List<String> {
        // A child without a GameToken is skipped. With no "NativeAppGame" children the
        // result is an empty list.
        return node.findChildren("NativeAppGame")?.mapNotNull { it.get("GameToken") } ?: emptyList()
    }

    private fun mapGamesHomePage(node: FeedNode): GamesHomePageFeed {
        return GamesHomePageFeed().apply {
            // Without a HeaderPromotions node the page gets an empty default dictionary rather
            // than null.
            headerPromotionsDictionary = node.findByName("HeaderPromotions")?.let { mapHeaderPromotions(it) } ?: HeaderPromotionsDictionary()
            // Sliders is looked up anew for each section, and each mapper filters that node's
            // children by its own child name, so one node holds all four slider kinds.
            jackpotSliderList = node.findByName("Sliders")?.let { mapJackpotSlider(it) } ?: emptyList()
            // Dual drops and incentive banners are stored as mutable lists, and the other slider
            // lists as read-only ones.
            dualDropViewList = node.findByName("Sliders")?.let { mapDualDrop(it) }?.toMutableList() ?: mutableListOf()
            curatedCategoriesSlidersList = node.findByName("Sliders")?.let { mapCategorySliders(it) } ?: emptyList()
            incentiveBanner = node.findByName("Sliders")?.let { mapIncentiveBanner(it) }?.toMutableList() ?: mutableListOf()
            // This is the only section left null when its node is missing.
            newPlayerOffer = node.findByName("NewPlayerOffer")?.let { mapNewPlayerOffer(it) }
        }
    }

    private fun mapNewPlayerOffer(node: FeedNode): NewPlayerOfferDisplayableItem {
        // Image and sub-header fields stay null when absent, but the three terms fields default to
        // empty strings.
        return NewPlayerOfferDisplayableItem(
            backgroundImage = node.get("BackgroundImage"),
            logoImage = node.get("LogoImage"),
            subHeaderText = node.get("SubHeaderText"),
            buttonImageFirst = node.get("ButtonImageFirst"),
            buttonImageSecond = node.get("ButtonImageSecond"),
            buttonImageThird = node.get("ButtonImageThird"),
            termsAndConditionsLinkText = node.get("TermsAndConditionsLinkText") ?: "",
            termsAndConditionsLinkUrl = node.get("TermsAndConditionsLinkUrl") ?: "",
            termsAndConditionsText = node.get("TermsAndConditionsText") ?: ""
        )
    }

    private fun mapHeaderPromotions(node: FeedNode): HeaderPromotionsDictionary {
        return HeaderPromotionsDictionary().apply {
            // Each NativeAppPromotionsPage child becomes one pod with no order value. Its terms
            // and call-to-action parts are built by PromotionFields from the same child node.
            promotionsPagePodList = node.findChildren("NativeAppPromotionsPage")?.map {
                PromoPod(
                    title = it.get("Title"),
                    portraitImageUrl = it.get("PortraitImageUrl"),
                    landscapeImageUrl = it.get("LandscapeImageUrl"),
                    termsAndConditionsDictionary = PromotionFields.getTermsAndConditions(it),
                    callToActionDictionary = PromotionFields.getCallToActionDictionary(it),
                    secondaryCallToActionDictionary = PromotionFields.getSecondaryCallToActionDictionary(it),
                    debugName = it.get("DebugName") ?: ""
                )
            } ?: emptyList()
        }
    }

    private fun mapIncentiveBanner(node: FeedNode): List<IncentiveBannerData>? {
        return node.findChildrenWithOrder("IncentiveBanner")?.map {
            IncentiveBannerData(
                hideBannerWhenPlayed = it.second.get("HideBannerWhenPlayed")?.equals("true", true) ?: false,
                gameToken = it.second.get("GameToken"),
                backgroundImage = it.second.get("BackgroundImageUrl") ?: "",
                splashImage = it.second.get("IncentiveLogoBackgroundSplashImageUrl") ?: "",
                charImageLeft = it.second.get("CharacterImageLeftUrl"),
                charImageRight = it.second.get("CharacterImageRightUrl"),
                logoImage = it.second.get("IncentiveLogoImageUrl") ?: "",
                order = it.first,
                promoText = it.second.get("PromotionalText") ?: "",
                playAgainText = it.second.get("PlayAgainText") ?: "",
                localPlayAgainTime = it.second.get("LocalPlayAgainTime") ?: "",
                playBtnText = it.second.get("ButtonText") ?: ""
            )
        }
    }

    private fun mapJackpotSlider(node: FeedNode): List<JackpotSlider>? {
        // Each TripleJackpotTickerCarousel child becomes one slider. The Mighty, Major and Mini
        // texts fill the large, medium and small jackpot fields, which stay null when absent.
        return node.findChildrenWithOrder("TripleJackpotTickerCarousel")?.map {
            JackpotSlider().apply {
                backgroundImage = it.second.get("BackgroundImage")
                logoImage = it.second.get("LogoImage")
                largeJackpot = it.second.get("MightyJackpotText")
                mediumJackpot = it.second.get("MajorJackpotText")
                smallJackpot = it.second.get("MiniJackpotText")
                gameIdsList = emptyList()
                displayOrder = it.first
                gameTokensList = mapGameTokens(it.second)
            }
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GamesHomePageFeed {
        val rootFeedNode = context.deserialize<FeedNode>(json, FeedNode::class.java)
        return mapGamesHomePage(rootFeedNode)
    }
}
