/*
 * Binds a jackpot slider row: the jackpot names as labels, the CDN images, and the current amounts
 * looked up by those names. bind stores the item, and updateJackpotValues rereads the amounts from
 * the jackpot provider on every call. Between onAttached and onDetached the one-second listener
 * drives that refresh, so the amounts change without rebinding.
 */
package com.calbeza.component.components.jackpot_slider

import android.view.LayoutInflater
import android.view.ViewGroup
import app.jackpot.JackpotSliderItem
import app.ui.binding.JackpotSliderViewholderBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.components.slider.SliderDisplayableItem
import com.calbeza.component.components.slider.SliderViewHolder
import com.calbeza.component.interfaces.ImageProviderInterface
import com.calbeza.component.interfaces.OneSecondListener

/**
 * A jackpot slider row: background and logo, the large, medium and small jackpots with their
 * amounts, and the row of game pods. The amounts are refreshed every second while attached.
 */
class JackpotSliderViewHolder(val binding: JackpotSliderViewholderBinding) : SliderViewHolder(binding.root), OneSecondListener {

    /**
     * Kept so the per-second refresh knows which jackpot names to look up.
     */
    private var jackpotSliderItem: JackpotSliderItem? = null

    override fun bind(sliderDisplayableItem: SliderDisplayableItem, sliderRecyclerAdapter: PageRecyclerAdapter) {
        super.bind(sliderDisplayableItem, sliderRecyclerAdapter)
        // Items that are not jackpot sliders get only the base binding.
        val item = sliderDisplayableItem as? JackpotSliderItem ?: return
        jackpotSliderItem = item
        val column = binding.jackpotSliderJackpotJackpotColumn
        // The same name strings serve as lookup keys in updateJackpotValues.
        column.jackpotTopHalfColumn.textViewJackpotLarge.text = item.largeJackpot
        column.jackpotBottomHalfColumn.jackpotMediumCol.textViewJackpotMedium.text = item.mediumJackpot
        column.jackpotBottomHalfColumn.jackpotSmallCol.textViewJackpotSmall.text = item.smallJackpot
        loadImage(item.backgroundImage, binding.imageViewJackpotSliderBackground)
        loadImage(item.logoImage, column.jackpotTopHalfColumn.imageViewLogo)
        updateJackpotValues()
    }

    /**
     * An empty path skips loading and leaves the view's current image. Otherwise the path is
     * appended to the CDN base, e.g. "/bg.png" becomes cdnUrl + "/bg.png".
     */
    private fun loadImage(path: String, imageView: android.widget.ImageView) {
        if (path.isNotEmpty()) {
            AppDepComponent.getComponentDep().imageProviderInterface.loadImage(
                AppDepComponent.getComponentDep().clientConstantsInterface.cdnUrl + path,
                imageView,
                ImageProviderInterface.sourceCallback(TAG)
            )
        }
    }

    private fun updateJackpotValues() {
        val item = jackpotSliderItem ?: return
        // Without a kept item or a provider the value fields stay as they were.
        val provider = AppDepComponent.getComponentDep().jackpotProvider?.jackpotsOfSliderProvider ?: return
        val column = binding.jackpotSliderJackpotJackpotColumn
        // An unknown amount (null) shows as blank text.
        column.jackpotTopHalfColumn.textViewJackpotLargeValue.text = provider.getJackpotValue(item.largeJackpot) ?: ""
        column.jackpotBottomHalfColumn.jackpotMediumCol.textViewJackpotMediumValue.text = provider.getJackpotValue(item.mediumJackpot) ?: ""
        column.jackpotBottomHalfColumn.jackpotSmallCol.textViewJackpotSmallValue.text = provider.getJackpotValue(item.smallJackpot) ?: ""
    }

    /**
     * The refresh runs on every tick while registered.
     */
    override fun eventFired(): Boolean {
        updateJackpotValues()
        return false
    }

    /**
     * Pairs with onDetached; between the two the amounts refresh each second.
     */
    fun onAttached() {
        AppDepComponent.getComponentDep().activityLifeCycleSafeTimers.registerOneSecondListener(this)
    }

    fun onDetached() {
        AppDepComponent.getComponentDep().activityLifeCycleSafeTimers.unregisterOneSecondListener(this)
    }

    companion object {
        val TAG: String = JackpotSliderViewHolder::class.java.canonicalName ?: ""

        fun inflateViewBinding(parent: ViewGroup): JackpotSliderViewholderBinding =
            JackpotSliderViewholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
