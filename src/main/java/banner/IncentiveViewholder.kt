/*
 * Binds one incentive banner item to its row and keeps the play button in step with the user's
 * play status. bind stores the item, loads each present image from the CDN base plus the item's
 * path, sets texts and the click handler, then applies the current status. onAttached and
 * onDetached register the holder with the incentive provider as a status listener, so changes
 * reach the row only while attached; the stored item lets those callbacks fill the play-again
 * texts.
 */
package banner

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IncentiveViewholderBinding
import com.calbeza.component.AppDepComponent

/**
 * The incentive banner row: background, splash, logo and character images, the promotion text
 * and a play button, or the play-again time once the user has played.
 */
class IncentiveViewholder(val binding: IncentiveViewholderBinding) : RecyclerView.ViewHolder(binding.root), IncentiveStatusListener {

    /**
     * Null until the first bind; a status callback before then sets the play-again texts to null,
     * which shows them empty.
     */
    private var item: IncentiveDisplayableItem? = null

    fun bind(item: IncentiveDisplayableItem) {
        this.item = item
        val cdnUrl = AppDepComponent.getComponentDep().clientConstantsInterface.getCdnUrl()
        val imageProvider = AppDepComponent.getComponentDep().imageProviderInterface
        with(binding.backgroundLayout) {
            // Each image is optional; a null path skips the load for that view.
            item.backgroundImage?.let { imageProvider.loadImage(cdnUrl + it, imageViewBackground, null) }
            item.splashImage?.let { imageProvider.loadImage(cdnUrl + it, imageViewSplash, null) }
            item.logoImage?.let { imageProvider.loadImage(cdnUrl + it, imageViewLogo, null) }
            item.characterLeftImage?.let { imageProvider.loadImage(cdnUrl + it, imageViewCharacterLeft.characterImage, null) }
            item.characterRightImage?.let { imageProvider.loadImage(cdnUrl + it, imageViewCharacterRight.characterImage, null) }
        }
        binding.textViewHeader.text = item.promoText
        binding.buttonPlay.text = item.playBtnText
        binding.buttonPlay.setOnClickListener { launchGame(item.gameToken) }
        // Without status data the button is shown, since a missing status defaults canPlay to
        // true.
        val canPlay = AppDepComponent.getComponentDep().incentiveProvider.getIncentiveBannerStatusData()?.canPlay ?: true
        onIncentiveStatusUpdated(canPlay)
    }

    /**
     * A user who can't play yet sees when they can play again instead of the button.
     */
    override fun onIncentiveStatusUpdated(canPlay: Boolean) {
        binding.buttonPlay.isVisible = canPlay
        binding.layoutTextViewPlayAgain.isVisible = !canPlay
        binding.textViewPlayAgainText.text = item?.playAgainText
        binding.textViewPlayAgainValue.text = item?.localPlayAgainTime
    }

    fun onAttached() {
        AppDepComponent.getComponentDep().incentiveProvider.onAttached(this)
    }

    fun onDetached() {
        AppDepComponent.getComponentDep().incentiveProvider.onDetached(this)
    }

    private fun launchGame(gameToken: String) {
        // Falls back to a bare token wrapper when the dictionary has no entry for the token, so
        // the game is still presented.
        val game = AppDepComponent.getComponentDep().gamesDictionaryProvider.getGameDictionaryFromToken(gameToken)
            ?: IncentiveBannerToken(gameToken)
        AppDepComponent.getComponentDep().orchestratorInterface.getGamePlayManagerInterface().presentGame(game, false)
    }
}
