/*
 * Holds one slider row's views: the title, an optional row container and the inner horizontal
 * RecyclerView. bind attaches the given inner adapter with a new SliderLayoutManager and sets the
 * title, and onViewRecycled detaches that adapter again. Scroll state is saved to and restored
 * from a caller-supplied Bundle under a key built from the title text. As a result, rows with the
 * same title share one entry and rows with no title are never saved.
 */
package com.calbeza.component.components.slider

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.ColorResources
import com.calbeza.component.ViewIds
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.components.rooms.PragmaticBingoLobby

open class SliderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {

        private const val SLIDER_TITLE = "SLIDER_TITLE"
        private const val SLIDER_RECYCLER_VIEW = "SLIDER_RECYCLER_VIEW"
        private const val SLIDER_PREFIX = "SLIDER_"

    }

    var textViewSliderTitle: TextView
    var sliderRowContainer: LinearLayout?
    var recyclerView: RecyclerView

    init {
        sliderRowContainer = view.findViewById(ViewIds.sliderRowContainer)
        recyclerView = view.findViewById(ViewIds.recyclerView)
        textViewSliderTitle = view.findViewById(ViewIds.textViewSliderTitle)
    }

    /**
     * Colours change only when the bingo lobby is enabled. Otherwise the layout's colours stay as
     * they are.
     */
    private fun updateBingoPragmaticColors() {
        if(PragmaticBingoLobby.isBingoAppEnabled()) {
            textViewSliderTitle.setTextColor(itemView.context.getColor(ColorResources.WhiteFF))
            sliderRowContainer?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    open fun bind(
        sliderDisplayableItem: SliderDisplayableItem,
        sliderRecyclerAdapter: PageRecyclerAdapter
    ) {
        recyclerView.adapter = sliderRecyclerAdapter
        val layoutManager = SliderLayoutManager(
            sliderRecyclerAdapter,
            itemView.context
        )
        recyclerView.layoutManager = layoutManager
        // Stops touches from being split across several tiles at once.
        recyclerView.setMotionEventSplittingEnabled(false)
        // A null description shows as an empty title, which also means this row's state will not
        // be saved.
        initTextViewSliderTitle(sliderDisplayableItem.description ?: "")
        updateBingoPragmaticColors()
    }

    open fun initTextViewSliderTitle(text: String) {
        textViewSliderTitle.text = text
    }

    /**
     * The entry is looked up by the current title, so bind must have set the title first. For
     * example, the title Top Games gives the key SLIDER_Top Games. The stored title is then
     * written back, and the layout manager's saved scroll position is applied.
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        val recyclerView =
            itemView.findViewById<RecyclerView>(ViewIds.recyclerView)
        val sliderTitle =
            itemView.findViewById<TextView>(ViewIds.textViewSliderTitle)
        val sliderKey = SLIDER_PREFIX + sliderTitle.text
        val sliderState = savedInstanceState.getBundle(sliderKey)
        if (sliderState != null) {
            sliderTitle.text = sliderState.getString(SLIDER_TITLE)
            recyclerView.layoutManager?.onRestoreInstanceState(sliderState.getParcelable(
                SLIDER_RECYCLER_VIEW))
        }
    }

    /**
     * Rows with an empty title are skipped. Otherwise the title and the layout manager's state are
     * stored, replacing any earlier entry under the same key.
     */
    fun onSaveInstanceState(savedInstanceState: Bundle) {
        val sliderTitle = itemView.findViewById<TextView>(ViewIds.textViewSliderTitle)
        if (sliderTitle != null && sliderTitle.text != null && sliderTitle.text.toString().length > 0) {
            val sliderState = Bundle()
            sliderState.putString(SLIDER_TITLE, sliderTitle.text.toString())
            sliderState.putParcelable(SLIDER_RECYCLER_VIEW,
                recyclerView.layoutManager?.onSaveInstanceState())
            savedInstanceState.putBundle(SLIDER_PREFIX + sliderTitle.text, sliderState)
        }
    }

    fun onViewRecycled() {
        recyclerView.adapter = null
    }

    override fun toString(): String {
        return textViewSliderTitle.text.toString()
    }

}
