/*
 * Draws the "show balance" switch row and keeps it in step with the members menu provider. The
 * companion builds the MenuLink that isForViewType recognises by its type alone. Binding sets the
 * switch from the provider's balance-visibility flag without firing the listener. It then shows a
 * divider only when passcode or fingerprint auth is allowed. A user toggle calls the provider's
 * toggleBalanceVisibility, which holds the real state.
 */
package com.calbeza.component.components.members_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.enums.LinkType
import com.calbeza.component.feeds.MenuLink
import app.ui.binding.ShowBalanceBinding

class MembersMenuShowBalanceAdapterDelegate : AdapterDelegate<List<AdapterItem>>() {

    companion object {
        fun generateMenuLinkShowBalance(): MenuLink {
            // Only the type is set; that is the single field isForViewType checks.
            return MenuLink().apply { type = LinkType.LINK_TYPE_SHOW_BALANCE }
        }
    }

    inner class ShowBalanceViewHolder(val binding: ShowBalanceBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The new checked value is ignored and the provider's state is flipped, so the switch and
         * the provider stay in step only while initShowBalanceSwitch seeds the switch from that
         * state.
         */
        private val showBalanceCheckChangedListener = CompoundButton.OnCheckedChangeListener { _, _ ->
            getMembersMenuProvider().toggleBalanceVisibility()
        }

        fun bind() {
            initShowBalanceSwitch()
            initDividerVisibility()
        }

        private fun getMembersMenuProvider(): MembersMenuProvider2 {
            return AppDepComponent.getComponentDep().getMembersMenuProvider()
        }

        private fun initDividerVisibility() {
            if (shouldShowMenuDivider()) {
                binding.membersMenuShowBalanceDivider.visibility = View.VISIBLE
            } else {
                binding.membersMenuShowBalanceDivider.visibility = View.GONE
            }
        }

        private fun initShowBalanceSwitch() {
            // The listener is removed before isChecked is set. Otherwise rebinding a recycled
            // holder whose switch differs from the provider would fire the listener and flip the
            // balance visibility again.
            binding.membersMenuShowBalanceSwitch.setOnCheckedChangeListener(null)
            binding.membersMenuShowBalanceSwitch.isChecked = getMembersMenuProvider().isBalancesVisible
            binding.membersMenuShowBalanceSwitch.setOnCheckedChangeListener(showBalanceCheckChangedListener)
        }

        private fun shouldShowMenuDivider(): Boolean {
            // Either auth option being allowed is enough to show the divider.
            return getMembersMenuProvider().isPasscodeAuthAllowed() || getMembersMenuProvider().isFingerprintAuthAllowed()
        }
    }

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        val linkItem : AdapterItem = items[position]
        return (linkItem is MenuLink && linkItem.type == LinkType.LINK_TYPE_SHOW_BALANCE)
    }

    override fun onBindViewHolder(items: List<AdapterItem>,
                                  listener: OnItemClickListener?,
                                  metaData: Bundle?,
                                  dataSetProviderInterface: DataSetProvider?,
                                  position: Int,
                                  holder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
        (holder as ShowBalanceViewHolder).bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ShowBalanceViewHolder(ShowBalanceBinding.inflate(inflater, parent, false))
    }

}
