/*
 * Adapter delegate for rows that show a titled horizontal strip of game tiles. On each bind it
 * builds a PageRecyclerAdapter, fed by a SliderDataSetProvider and a shared GamePodAdapter, and
 * hands it to SliderViewHolder. Tile clicks go through SliderItemClickListener, which passes the
 * slider's game list to the outer listener and tags analytics. Scroll state for all sliders lives
 * in one internal Bundle. Holders write into it when detached from the window and read from it
 * when attached. The host persists that Bundle through onSaveInstanceState and
 * onRestoreInstanceState.
 */
package com.calbeza.component.components.slider

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GamePodSliderBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.adapter_framework.ViewHolderType
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.gamepod.GamePodAdapter
import app.jackpot.JackpotSliderItem
import alrefen.DualDropItem

open class SliderAdapter :
    AdapterDelegate<List<AdapterItem>>() {

    /**
     * Created lazily and reused for every slider row, so all inner adapters share one
     * GamePodAdapter instance.
     */
    private var gamepodAdapterDelegate: GamePodAdapter? = null
    /**
     * Shared by all slider holders, and each holder keys its own entry inside it. It stays null
     * until a restore, a save or a detach creates it.
     */
    private var internalSavedInstanceState: Bundle? = null

    companion object {

        private const val BUNDLE_KEY_SLIDERS_STATE = "BUNDLE_KEY_SLIDERS_STATE"

    }

    private fun getInternalSavedInstanceState(): Bundle {
        if (internalSavedInstanceState == null) {
            internalSavedInstanceState = Bundle()
        }
        return internalSavedInstanceState!!
    }

    /**
     * Analytics event name for tile taps. Subclasses can override it to tag a different event.
     */
    open val eventTag: String
        get() = AnalyticsTags.Events.GAME_POD_TAPPED.tag

    open fun getGamepodAdapterDelegateInstance(): GamePodAdapter {
        if (gamepodAdapterDelegate == null) {
            gamepodAdapterDelegate = GamePodAdapter()
        }
        return gamepodAdapterDelegate!!
    }

    /**
     * Claims SliderDisplayableItem rows but leaves the JackpotSliderItem and DualDropItem kinds to
     * other delegates.
     */
    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        return items[position] is SliderDisplayableItem &&
                items[position] !is JackpotSliderItem &&
                items[position] !is DualDropItem
    }

    class SliderItemClickListener(
            private val onItemClickListener: OnItemClickListener?,
            private val displayableItem: SliderDisplayableItem,
            private val sliderAdapter: SliderAdapter) : OnItemClickListener {

        /**
         * The outer listener receives the slider item, not the tapped tile, along with the
         * slider's full game list in the Bundle. The tapped item must be a GameDictionary, because
         * it is cast to one for the analytics tag.
         */
        override fun onItemClick(item: AdapterItem, position: Int, args: Bundle?) {
            val bundle = Bundle().apply {

                val gameDictionariesWrapperList = ArrayList<AdapterItem>()
                (displayableItem.getGameDictionariesForCategory() as? List<AdapterItem>)?.let {
                    gameDictionariesWrapperList.addAll(it)
                }
                putParcelableArrayList(
                        "BUNDLE_KEY_GAMES_DICTIONARY_WRAPPER",
                        gameDictionariesWrapperList as ArrayList<Parcelable>
                )
            }
            onItemClickListener?.onItemClick(
                    displayableItem, position, bundle
            )
            AppDepComponent.getComponentDep().getAnalyticsHandler().tagGame(sliderAdapter.eventTag, item as GameDictionary)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = GamePodSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SliderViewHolder(binding.root)
    }

    override fun onBindViewHolder(
            items: List<AdapterItem>,
            clickListener: OnItemClickListener?,
            args: Bundle?,
            dataSetProvider: DataSetProvider?,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        val sliderHolder = holder as SliderViewHolder
        val sliderItem = items[position] as SliderDisplayableItem

        // A new listener, data provider and inner adapter are built on every bind, so the inner
        // list always reflects the item now at this position.
        val sliderClickListener = SliderItemClickListener(
                clickListener,
                sliderItem,
                this
        )

        val sliderAdapterDataSetProvider =
                SliderDataSetProvider(sliderItem)

        val sliderRecyclerAdapter =
                PageRecyclerAdapter(
                        sliderAdapterDataSetProvider,
                        sliderClickListener
                )

        sliderRecyclerAdapter.delegatesManager.addDelegate(
                ViewHolderType.HORIZONTAL_CATEGORY_SLIDER,
                getGamepodAdapterDelegateInstance()
        )
        sliderRecyclerAdapter.notifyDataSetChanged()

        sliderHolder.bind(sliderItem, sliderRecyclerAdapter)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        internalSavedInstanceState = savedInstanceState.getBundle(BUNDLE_KEY_SLIDERS_STATE)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(BUNDLE_KEY_SLIDERS_STATE, getInternalSavedInstanceState())
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The null check keeps a first attach from creating an empty Bundle just to look it up.
        if (internalSavedInstanceState != null) {
            (holder as SliderViewHolder).onRestoreInstanceState(getInternalSavedInstanceState())
        }
    }

    /**
     * Saving on detach lets a slider scrolled off screen keep its position in the shared Bundle
     * until it is attached again.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as SliderViewHolder).onSaveInstanceState(getInternalSavedInstanceState())
    }

    /**
     * Lets the holder drop the previous row's inner adapter before it is reused.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as SliderViewHolder).onViewRecycled()
    }

}
