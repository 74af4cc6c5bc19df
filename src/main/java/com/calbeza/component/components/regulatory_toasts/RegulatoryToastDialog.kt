/*
 * Shows a regulatory notice in a fragment: a title and a list of detail/value rows, read from a
 * Bundle under TITLE_KEY, DETAILS_KEY and VALUES_KEY. onViewCreated shows the fragment arguments.
 * Later RegulatoryToastEvent messages reach onEventMessage and are queued. uiReadyToBeUpdated then
 * hands an ADDITIONAL_REGULATORY_TOAST bundle to the same show method, which swaps in a new
 * adapter. No state is kept beyond the current adapter.
 */
package com.calbeza.component.components.regulatory_toasts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventSubscriber
import app.ui.binding.BasicRegulatoryToastBinding
import app.ui.binding.RegulatoryToastDialogBinding
import com.calbeza.component.fragments.BaseFragment
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A regulatory notice: a title and rows of a detail with its value, from the arguments. A toast
 * that comes while this one shows (ADDITIONAL_REGULATORY_TOAST) replaces its content. The closing
 * label dismisses it.
 */
class RegulatoryToastDialog : BaseFragment<RegulatoryToastDialogBinding>() {

    companion object {
        @JvmField
        val TAG: String? = RegulatoryToastDialog::class.java.canonicalName

        /**
         * Keys the sender must use in the Bundle; DETAILS_KEY and VALUES_KEY hold parallel string
         * lists matched by index.
         */
        const val TITLE_KEY = "REGULATORY_TOAST_TITLE"
        const val DETAILS_KEY = "REGULATORY_TOAST_DETAILS"
        const val VALUES_KEY = "REGULATORY_TOAST_VALUES"
    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): RegulatoryToastDialogBinding =
        RegulatoryToastDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before show() runs, so the first adapter already has one.
        binding.regulatoryToastRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.regulatoryToastClosingLabel.setOnClickListener { dismiss() }
        show(arguments)
    }

    @EventSubscriber
    fun onEventMessage(event: RegulatoryToastEvent<*>) {
        addToUIEventQueue(event)
    }

    override fun uiReadyToBeUpdated(uiEvent: UIEvent) {
        if (uiEvent.uiEventType == UIEventMessageType.ADDITIONAL_REGULATORY_TOAST) {
            // A payload that is not a Bundle becomes null, which clears the title and empties the
            // list.
            show(uiEvent.dataObject as? Bundle)
        }
    }

    private fun show(toast: Bundle?) {
        // A missing bundle or key gives an empty title instead of throwing.
        binding.regulatoryToastTitle.text = toast?.getString(TITLE_KEY).orEmpty()
        val details = toast?.getStringArrayList(DETAILS_KEY).orEmpty()
        val values = toast?.getStringArrayList(VALUES_KEY).orEmpty()
        // zip pairs the lists by index and stops at the shorter one: 3 details with 2 values give
        // 2 rows, and the third detail is dropped. The new adapter replaces the old one, so
        // earlier rows are discarded.
        binding.regulatoryToastRecyclerView.adapter = RowsAdapter(details.zip(values))
    }

    /**
     * The row list is fixed for the adapter's lifetime; new content always means a new adapter.
     */
    private class RowsAdapter(private val rows: List<Pair<String, String>>) :
        RecyclerView.Adapter<RowsAdapter.Row>() {

        class Row(val binding: BasicRegulatoryToastBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(BasicRegulatoryToastBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            holder.binding.regulatoryItemDetail.text = rows[position].first
            holder.binding.regulatoryItemDetailValue.text = rows[position].second
        }

        override fun getItemCount() = rows.size
    }
}
