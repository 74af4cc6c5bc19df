/*
 * Binds the favourites row, which holds a nested grid of game pods. Each bind builds a new
 * PageRecyclerAdapter over the current favourites, lets FavouritesGamePodDelegate draw the pods
 * and passes the adapter to the row's holder. One Bundle field holds the nested grid's state for
 * every holder this delegate serves. Detaching writes into it, attaching reads from it once it
 * exists, and the host carries it through onSaveInstanceState and onRestoreInstanceState under a
 * fixed key.
 */
package com.calbeza.component.components.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FavouritesGridBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DimenRes
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.adapter_framework.ViewHolderType

class FavouritesDelegate : AdapterDelegate<List<AdapterItem>>() {

    override fun isForViewType(items: List<AdapterItem>, position: Int) = items[position] is FavouritesListItem

    override fun onBindViewHolder(items: List<AdapterItem>, onItemClickListener: OnItemClickListener?,
        savedInstanceState: Bundle?, dataSetProvider: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder,
        payloads: List<Any>) {
        
        val favouritesHolder = holder as FavouritesGridViewHolder

        // getDataSet asks the provider again on each call, so it never keeps a snapshot from bind
        // time; getParameters returns a new empty Bundle each time.
        val adapter = PageRecyclerAdapter(object : DataSetProvider {
            override fun <T : Any?> getDataSet(): List<AdapterItem> {
                return favouritesProvider.getFavouriteGameDictionaries()
            }

            override fun getParameters(): Bundle {
                return Bundle()
            }

        }, onItemClickListener)

        adapter.delegatesManager.addDelegate(ViewHolderType.GAME_POD, FavouritesGamePodDelegate())
        adapter.apply { notifyDataSetChanged() }

        favouritesHolder.bind(adapter)
    }

    /**
     * This is a getter with no backing field, so the provider is fetched from AppDepComponent on
     * every access, including each getDataSet call.
     */
    private val favouritesProvider: FavouritesProvider get() = AppDepComponent.componentDep.favouritesProvider

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The column count and both gaps come from the parent's resources; getDimensionPixelSize
        // rounds the gaps to whole pixels.
        val spanCount = parent.resources.getInteger(IntegerResourceIds.favourites_row_gamepods_number)
        val horizontalGap = parent.resources.getDimensionPixelSize(DimenRes.favourites_game_pod_horizontal_gap_margin)
        val verticalGap = parent.resources.getDimensionPixelSize(DimenRes.game_pod_item_top_margin)

        val binding = FavouritesGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavouritesGridViewHolder(binding, spanCount, horizontalGap, verticalGap)
    }

    private var internalSavedInstanceState: Bundle? = null

    // Creates the state bundle on first use
    private fun getInternalSavedInstanceState(): Bundle {
        if (internalSavedInstanceState == null) {
            internalSavedInstanceState = Bundle()
        }
        return internalSavedInstanceState as Bundle
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Reads the field directly, because the getter would create an empty bundle and make the
        // first attach restore from nothing.
        if (internalSavedInstanceState != null) {
            (holder as FavouritesGridViewHolder).onRestoreInstanceState(getInternalSavedInstanceState())
        }
    }

    /**
     * Saves into the shared bundle, creating it if needed, so a later attach of this holder or any
     * other one restores from it.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as FavouritesGridViewHolder).onSaveInstanceState(getInternalSavedInstanceState())
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as FavouritesGridViewHolder).onViewRecycled()
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // getBundle returns null when the key is absent, which leaves the field null so attaching
        // skips the restore.
        internalSavedInstanceState = savedInstanceState.getBundle(KEY_FAVOURITES_GRID_LAYOUT_MANAGER_STATE)
    }

    fun onSaveInstanceState(outState: Bundle) {
        // Writes an empty bundle if no holder has detached yet, so the key is always present in
        // outState.
        outState.putBundle(KEY_FAVOURITES_GRID_LAYOUT_MANAGER_STATE, getInternalSavedInstanceState())
    }

    companion object {
        const val KEY_FAVOURITES_GRID_LAYOUT_MANAGER_STATE = "KEY_FAVOURITES_GRID_LAYOUT_MANAGER_STATE"
    }
}
