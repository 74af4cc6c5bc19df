/*
 * Turns a free-spins content JSON element into a FreeSpinsContentFeed in two steps: Gson first
 * reads the JSON into a generic FeedNode tree, then the node named FreeSpinsStandardBannerAPP is
 * mapped into one FreeSpinsBanner. Text fields are copied from named keys of that node, and a
 * missing key becomes an empty string. The slot machine's number and fruit reel items are built
 * from that same node's children of the two reel item types.
 */
package app.feeds.json

import com.calbeza.component.components.free_spins.BannerType
import com.calbeza.component.components.free_spins.FreeSpinsBanner
import com.calbeza.component.components.free_spins.FruitReelItem
import com.calbeza.component.components.free_spins.NumberReelItem
import com.calbeza.orchestrator.feeds.FreeSpinsContentFeed
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FreeSpinsContentDeserializer : JsonDeserializer<FreeSpinsContentFeed> {
    private fun mapFreeSpinsBanner(node: FeedNode): FreeSpinsBanner {
        return FreeSpinsBanner().apply {
            // The banner type is always set to the standard type; no key from the node is read for
            // it.
            bannerType = BannerType.BannerStandard.type
            attemptsRemainingText = node.get("AttemptsRemainingText") ?: ""
            attemptRemainingText = node.get("AttemptRemainingText") ?: ""
            backgroundVideo = node.get("BackgroundVideo") ?: ""
            alternateVideo = node.get("AlternativeVideo") ?: ""
            claimButtonText = node.get("ClaimNowButtonText") ?: ""
            depositText = node.get("DepositText") ?: ""
            freeSpinsText = node.get("FreeSpinsText") ?: ""
            nextAttemptText = node.get("NextAttemptText") ?: ""
            playNowText = node.get("PlayNowText") ?: ""
            reelIconsPath = node.get("IconsPath") ?: ""
            // Reads the same FreeSpinsText key as freeSpinsText, so both fields hold equal text.
            spinsText = node.get("FreeSpinsText") ?: ""
            termsAndConditionsLinkText = node.get("TermsAndConditionsLinkText") ?: ""
            termsAndConditionsLinkUrl = node.get("TermsAndConditionsLinkUrl") ?: ""
            termsAndConditionsText = node.get("TermsAndConditionsText") ?: ""
            title1Text = node.get("Title1Text") ?: ""
            title2Text = node.get("Title2Text") ?: ""
            videoPauseImage = node.get("VideoPauseImage") ?: ""
            videoPauseImageAltText = node.get("VideoPauseImageAltText") ?: ""
            videoPlayImage = node.get("VideoPlayImage") ?: ""
            videoPlayImageAltText = node.get("VideoPlayImageAltText") ?: ""
            backgroundImageUrl = node.get("BackgroundImageUrl") ?: ""
            loginButtonText = node.get("LoginButtonText") ?: ""
            wonText = node.get("WonText") ?: ""
            shortNextAttemptText = node.get("ShortNextAttemptText") ?: ""
            // Both reel lists come from the banner node itself, and each is null rather than empty
            // when findChildren gives null.
            slotMachineNumberReelItems = mapSlotMachineNumberReelItems(node)
            slotMachineFruitReelItems = mapSlotMachineFruitReelItems(node)
        }
    }

    private fun mapFreeSpinsContent(node: FeedNode): FreeSpinsContentFeed {
        return FreeSpinsContentFeed().apply {
            val freeSpinsStandardBannerAppNode = node.findByName("FreeSpinsStandardBannerAPP")
            // With no FreeSpinsStandardBannerAPP node the feed is still returned, with banner left
            // null.
            banner = if (freeSpinsStandardBannerAppNode != null) mapFreeSpinsBanner(freeSpinsStandardBannerAppNode) else null
        }
    }

    private fun mapSlotMachineFruitReelItems(node: FeedNode): List<FruitReelItem>? {
        // Returns null, not an empty list, when the node has no such children.
        val fruitReelItems = node.findChildren("StandardSlotMachineFruitReelItem") ?: return null

        return fruitReelItems.map {
            FruitReelItem().apply {
                imageFileName = it.get("ImageFileName") ?: ""
                // String?.toBoolean is true only for "true" in any letter case; a missing key or
                // any other text, such as "1" or "yes", gives false.
                startReelItem = it.get("StartReelItem").toBoolean()
            }
        }
    }

    private fun mapSlotMachineNumberReelItems(node: FeedNode): List<NumberReelItem>? {
        return node.findChildren("StandardSlotMachineNumberReelItem")?.map {
            NumberReelItem().apply {
                // Unlike fruit items, number items also carry an Identifier, which is empty when
                // absent.
                id = it.get("Identifier") ?: ""
                imageFileName = it.get("ImageFileName") ?: ""
                startReelItem = it.get("StartReelItem").toBoolean()
            }
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): FreeSpinsContentFeed {
        // Gson builds the FeedNode tree with the adapter the context has for FeedNode; the typeOfT
        // argument is not used.
        val rootFeedNode = context.deserialize<FeedNode>(json, FeedNode::class.java)
        return mapFreeSpinsContent(rootFeedNode)
    }
}
