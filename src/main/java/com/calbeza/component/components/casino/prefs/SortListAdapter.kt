/*
 * An ArrayAdapter that draws each sort option as a row with a label, a direction icon and a
 * highlight colour. Rows reuse the convertView when there is one. The selected item is matched by
 * identifier against the content provider's current choice. A tap on a row changes the item's
 * direction in place, refreshes the icon, logs analytics and sends a PrefsEventMessage, which
 * CasinoPreferencesFragment's subscriber receives. Direction state therefore lives in the list
 * items themselves, not in the adapter.
 */
package com.calbeza.component.components.casino.prefs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.uiEvents.UIEventMessageType
import app.ui.binding.SortListItemBinding

class SortListAdapter(
        context: Context,
        items: ArrayList<CasinoSortListItem>
) : ArrayAdapter<CasinoSortListItem>(context, 0, items) {

    /**
     * The child positions inside sortIconSwitcher. Position 0 is shared by non-directional items
     * and directional items with no direction yet.
     */
    var NOT_SELECTED_FLIPPER_INDEX = 0
    var SORT_ASC_FLIPPER_INDEX = 1
    var SORT_DESC_FLIPPER_INDEX = 2

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val root: View
        val itemView: SortListItemBinding

        if (convertView == null) {
            itemView = SortListItemBinding.inflate(
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                parent,
                false
            )
            root = itemView.root
        } else {
            root = convertView
            itemView = SortListItemBinding.bind(convertView)
        }

        // A null item leaves the view as inflated or as it was recycled, with no new click
        // listener.
        getItem(position)?.let { item ->
            itemView.sortItemText.text = AppDepComponent.componentDep.resources.getString(item.text)

            displayAppropriateSortDirectionIcon(item, itemView)

            // The match is by identifier, so a different instance with the same identifier still
            // counts as selected. If nothing is selected, the right side is null and every row is
            // green.
            val textColourResId = if (item.identifier == AppDepComponent.componentDep.contentProviderInterface.casinoSelectedSortListItem?.identifier) {
                ColorResources.WhiteFF
            } else {
                ColorResources.Green28FFBB
            }

            itemView.sortItemText.setTextColor(ContextCompat.getColor(context, textColourResId))

            // Setting the listener on every bind replaces the one left on a recycled row, so a tap
            // always acts on the current item.
            itemView.itemRoot.setOnClickListener {
                if (item.isDirectional) {
                    // The direction cycles null → ASC → DESC → ASC. Any value other than ASC goes
                    // back to ASC. Non-directional items are never changed.
                    item.direction = if (item.direction == null) {
                        "ASC"
                    } else if (item.direction == "ASC") {
                        "DESC"
                    } else {
                        "ASC"
                    }
                }

                displayAppropriateSortDirectionIcon(item, itemView)
                logSortItemTappedEvent(item)
                PrefsEventMessage(UIEventMessageType.UPDATED_SELECTED_SORT_OPTION, item)
            }
        }

        return root
    }

    private fun displayAppropriateSortDirectionIcon(item: CasinoSortListItem, itemView: SortListItemBinding) {
        // Any direction string other than null, ASC or DESC matches no branch, so the current
        // child stays as it is.
        when {
            !item.isDirectional -> itemView.sortIconSwitcher.displayedChild = NOT_SELECTED_FLIPPER_INDEX
            item.direction == null -> itemView.sortIconSwitcher.displayedChild = NOT_SELECTED_FLIPPER_INDEX
            item.direction == "ASC" -> itemView.sortIconSwitcher.displayedChild = SORT_ASC_FLIPPER_INDEX
            item.direction == "DESC" -> itemView.sortIconSwitcher.displayedChild = SORT_DESC_FLIPPER_INDEX
        }
    }

    private fun logSortItemTappedEvent(item: CasinoSortListItem) {
        // The comparison is by enum name. Only Default and AZ have analytics tags; every other
        // identifier gives "" and is skipped below.
        when (item.identifier.name) {
            SortListIdentifier.Default.name -> AnalyticsTags.Events.SORT_BY_DEFAULT_TAPPED_EVENT.tag
            SortListIdentifier.AZ.name -> AnalyticsTags.Events.SORT_BY_AZ_TAPPED_EVENT.tag
            else -> ""
        }.also {
            if (it.isNotEmpty())
                AppDepComponent.componentDep.analyticsHandler.tagEvent(it)
        }
    }
}
