/*
 * Renders GamesPageItem rows as a nested pager of game pods. Each bind builds a new
 * PageRecyclerAdapter over the home page provider's pager data set, with large tiles and
 * CasinoGamesPageDelegate registered for GAME_POD, and passes it to the holder together with a
 * side margin. One Bundle is shared across holders: detach saves the holder's state into it,
 * attach restores from it, and onSaveInstanceState/onRestoreInstanceState move it into and out of
 * the host state under BUNDLE_KEY.
 */
package com.calbeza.component.components.casino.gamespage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.GameInfoPagerBinding

import com.calbeza.component.AppDepComponent
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.adapter_framework.ViewHolderType
import com.calbeza.component.components.gamepod.GamePodAdapter
import com.calbeza.component.components.gamepod.GamePodDataSet
import com.calbeza.component.components.gamepod.TileSize

class CasinoViewPagerDelegate : GamePodAdapter() {

    /**
     * Stays null until onRestoreInstanceState sets it or getInternalSavedInstanceState creates it.
     * Attach restores state only when it is non-null.
     */
    private var internalSavedInstanceState : Bundle? = null

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        return items[position] is GamesPageItem
    }

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        onItemClickListener: OnItemClickListener?,
        parameters: Bundle?,
        resourceProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = (holder as CasinoViewPagerViewHolder)
        // getDataSet returns the provider's list on every call, not a snapshot, and getParameters
        // returns a fresh empty Bundle each time.
        val multiAdapterDataSet = object : GamePodDataSet {
            override val tileSize = TileSize.Large
            override fun getParameters()=Bundle()
            override fun <T> getDataSet(): MutableList<AdapterItem> {
                return casinoHomePageProvider.viewPagerGamesDataSet
            }
        }
        val adapter = PageRecyclerAdapter(multiAdapterDataSet, null)
        adapter.delegatesManager.addDelegate(ViewHolderType.GAME_POD, CasinoGamesPageDelegate())
        // The adapter is brand new, so this is its first notification of the current list.
        adapter.notifyDataSetChanged()
        vh.bind(adapter, calculateMargin())
    }

    /**
     * The margin is the screen width divided by an integer resource. For example, 1080 px with a
     * divider of 4 gives 270. A divider of 0 gives a margin of 0 instead of dividing by zero.
     */
    private fun calculateMargin(): Int {
        val screenWidth = AppDepComponent.componentDep.resources.displayMetrics.widthPixels
        val divider = AppDepComponent.componentDep.resources.getInteger(IntegerResourceIds.casino_gamepod_side_gamepod_divider)
        return if(divider==0)0 else screenWidth/divider
    }

    /**
     * A getter, so the provider is fetched on every access. The !! makes a null provider throw at
     * bind time.
     */
    private val casinoHomePageProvider get() = AppDepComponent.componentDep.orchestratorInterface.casinoHomePageProvider!!

    /**
     * Creates the shared bundle on first use, so saving always has a target.
     */
    private fun getInternalSavedInstanceState():Bundle{
        if(internalSavedInstanceState==null)
            internalSavedInstanceState = Bundle()

        return internalSavedInstanceState!!
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = GameInfoPagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CasinoViewPagerViewHolder(binding)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // If the key is absent, getBundle returns null and the shared state is cleared, so no
        // restore happens on the next attach.
        internalSavedInstanceState = savedInstanceState.getBundle(BUNDLE_KEY)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(BUNDLE_KEY,getInternalSavedInstanceState())
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val vh = (holder as? CasinoViewPagerViewHolder)
        // State is restored only after a restore or a previous detach has populated the bundle.
        if(internalSavedInstanceState!=null && vh!=null) {
            vh.onRestoreInstanceState(getInternalSavedInstanceState())
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val vh = (holder as? CasinoViewPagerViewHolder)
        // The holder's state is captured before the base adapter's detach handling runs.
        vh?.onSaveInstanceState(getInternalSavedInstanceState())
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? CasinoViewPagerViewHolder)?.onViewRecycled()
        super.onViewRecycled(viewHolder)
    }

    companion object {
        const val BUNDLE_KEY = "CASINO_GAMES_VIEWPAGER_BUNDLE"
    }
}
