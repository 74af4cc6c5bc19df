/*
 * Keeps the checked rows as a set of positions shared by getView, showAll and the setter. Each
 * row's check box reads that set when bound and writes to it when toggled. A toggle or showAll
 * posts a selection-changed bus message.
 */
package com.calbeza.component.components.casino.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.ui.binding.CategoryRowBinding
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The rows of the categories drawer, each with a check box. A change of the checked rows is
 * posted as CATEGORY_DRAWER_SELECTIONS_CHANGED.
 */
class CasinoCategoriesAdapter(
    context: Context,
    items: List<CasinoCategory>,
    selectedIndexes: List<Int>
) : ArrayAdapter<CasinoCategory>(context, 0, items) {

    /**
     * Positions are indexes into the items, not category ids. Because it is a set, a position
     * added twice is held once.
     */
    private val selectedIndexes: MutableSet<Int> = selectedIndexes.toMutableSet()

    /**
     * Sorted on each call, e.g. {3, 0, 2} gives [0, 2, 3].
     */
    fun getSelectedIndexes(): List<Int> = selectedIndexes.sorted()

    fun setSelectedIndexes(indexes: List<Int>) {
        selectedIndexes.clear()
        selectedIndexes.addAll(indexes)
    }

    /**
     * Checks every row.
     */
    fun showAll() {
        // count is the number of items, so with 4 categories the selection becomes 0, 1, 2, 3.
        setSelectedIndexes((0 until count).toList())
        notifyDataSetChanged()
        CasinoCategoriesEventMessage(UIEventMessageType.CATEGORY_DRAWER_SELECTIONS_CHANGED)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowBinding = if (convertView == null) {
            CategoryRowBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            CategoryRowBinding.bind(convertView)
        }
        getItem(position)?.let { category ->
            rowBinding.categoryName.text = category.description
            // The old listener is removed first because a recycled row still carries the listener
            // of its former position. Setting isChecked would otherwise fire it and change that
            // position's selection.
            rowBinding.categoryCheckbox.setOnCheckedChangeListener(null)
            rowBinding.categoryCheckbox.isChecked = selectedIndexes.contains(position)
            rowBinding.categoryCheckbox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selectedIndexes.add(position) else selectedIndexes.remove(position)
                CasinoCategoriesEventMessage(UIEventMessageType.CATEGORY_DRAWER_SELECTIONS_CHANGED)
            }
            rowBinding.categoryRowRoot.setOnClickListener { rowBinding.categoryCheckbox.toggle() }
        }
        return rowBinding.root
    }
}
