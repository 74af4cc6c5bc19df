/*
 * Hosts a horizontally paged list of game info pages as one row of an outer RecyclerView. bind
 * sets up the pager: spacing decoration, adapter, a transformer that pulls neighbouring pages
 * inward, a page-change callback, and the page indicator. When the full-screen feature is on, bind
 * also keeps the indicator above the system bottom inset. onViewRecycled undoes what bind added,
 * so it must come after bind. The save and restore methods carry the current page index through a
 * Bundle.
 */
package com.calbeza.component.components.casino.gamespage

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.GameInfoPagerBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DimenRes
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.BlurEventDispatcher
import com.calbeza.component.utilities.InsetsListenerOptions
import androidx.core.view.doOnAttach

class CasinoViewPagerViewHolder(val binding:GameInfoPagerBinding): RecyclerView.ViewHolder(binding.root) {
    companion object {
        val TAG: String = CasinoViewPagerViewHolder::class.java.canonicalName!!

        private const val CURRENT_ITEM_KEY = "CURRENT_ITEM"
    }

    /**
     * Kept so that onViewRecycled removes the same instance bind added; reading it before bind
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var itemDecoration: GameInfoItemDecoration


    fun bind(pageRecyclerAdapter: PageRecyclerAdapter, margin: Int) {
        GameInfoItemDecoration(margin).also {
            this.itemDecoration = it
        }.apply {
            binding.gameInfoPagerContainer.let { viewPager2 ->
                viewPager2.run{
                    addItemDecoration(this@apply)
                    adapter = pageRecyclerAdapter
                    // Keeps two pages on each side of the current one laid out, so shifted
                    // neighbours are already on screen while a swipe starts.
                    offscreenPageLimit = 2

                    // Shift each page against its scroll position by twice the margin
                    setPageTransformer { page, position ->
                        val pagerWidth = (page.parent as RecyclerView).getChildLayoutPosition(page) == 0
                        // With margin 16 and position 1 (the page one step right), translationX is
                        // -32, pulling that page 32 px toward the current one.
                        val wRecView = if(pagerWidth) margin else margin * 2
                        page.translationX = if(pagerWidth) {
                            -wRecView * position + -margin * position
                        } else {
                            -wRecView * position
                        }
                    }
                    // The callback property is initialised when the holder is built, so it already
                    // exists by the time bind runs.
                    registerOnPageChangeCallback(onPageChangeCallback)
                }

                binding.pageIndicator.setupWithViewPager(viewPager2)

                // Apply window insets to the page indicator's bottom margin
                if (isFullScreenApp()) {
                    // The parent needed below is only there once the row is attached, so setup
                    // waits for attachment.
                    viewPager2.rootView.doOnAttach {

                        // If the row still has no parent, no insets listener is installed.
                        binding.root.parent?.run {
                            (this as ViewGroup).let { parentView ->
                                ViewCompat.setOnApplyWindowInsetsListener(parentView, InsetsListenerOptions { _, insets ->
                                    val page = binding.pageIndicator
                                    val marginBottomRes =
                                        page.resources.getDimensionPixelSize(DimenRes.casino_page_indicator_margin_bottom)
                                    val layoutParams = page.layoutParams as ViewGroup.MarginLayoutParams
                                    // Bottom margin is the system bottom inset plus the dimension,
                                    // so an inset of 48 px and a dimension of 24 px give 72 px.
                                    layoutParams.setMargins(layoutParams.leftMargin,
                                        layoutParams.topMargin,
                                        layoutParams.rightMargin,
                                        insets.systemWindowInsetBottom + marginBottomRes)
                                    insets
                                })
                            }
                            // Asks for a new insets pass so the listener applies the current
                            // insets now.
                            binding.root.requestApplyInsets()
                        }
                    }
                }
            }
        }
    }

    fun onViewRecycled(){
        binding.gameInfoPagerContainer.run {
            removeItemDecoration(itemDecoration)
            // Clearing the adapter detaches the page adapter, so the holder can be bound to
            // another row.
            adapter = null
            unregisterOnPageChangeCallback(onPageChangeCallback)
        }
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Runs on each scroll frame, so one swipe sends many blur updates.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Request a blur update while the pages scroll
            BlurEventDispatcher.invoke(message = UIEventMessageType.BLUR_UPDATE)

            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            logSwipeGameEvent()

            super.onPageSelected(position)
        }
    }

    private fun isFullScreenApp() = AppDepComponent.getComponentDep()
        .isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.FullScreenApp)

    private fun logSwipeGameEvent() {
        AppDepComponent.getComponentDep()
            .analyticsHandler
            .tagEvent(AnalyticsTags.Events.GAME_SWIPED.tag)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // A missing key reads as 0, so the pager falls back to the first page.
        val restoredCurrentItem = savedInstanceState.getInt(CURRENT_ITEM_KEY)
        // Passing false jumps to the page without a smooth scroll animation.
        binding.gameInfoPagerContainer.setCurrentItem(restoredCurrentItem, false)
    }

    fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putInt(CURRENT_ITEM_KEY, binding.gameInfoPagerContainer.currentItem)
    }
}
