/*
 * Draws the user-data block of the members menu in a RecyclerView: a header with the username and
 * total balance, and a section of up to five balance rows. The delegate claims only MenuLink items
 * of type LINK_TYPE_USER_DATA, such as the one generateMenuLink builds, and binds them through
 * MembersMenuViewHolder. Every value comes from MembersMenuProvider2, fetched afresh from
 * AppDepComponent on each call. bind fills the header, then the rows, then sizes the section from
 * the row texts it has just written. A successful refresh re-runs these steps, and the deposit
 * button reports a click to the listener.
 */
package com.calbeza.component.components.members_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MembersMenuUserInfoBinding
import com.calbeza.component.AnimRes
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DimenRes
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.enums.LinkType
import com.calbeza.component.feeds.MenuLink
import com.calbeza.component.interfaces.SessionRefreshListener

class MembersMenuAdapter2 : AdapterDelegate<List<AdapterItem>>() {

    companion object {
        fun generateMenuLink(): MenuLink {
            val menuLink = MenuLink()
            menuLink.type = LinkType.LINK_TYPE_USER_DATA
            return menuLink
        }
    }

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        // Checks the type before casting, so any other item makes this return false instead of
        // throwing.
        return (items[position] is MenuLink && (items[position] as MenuLink).type == LinkType.LINK_TYPE_USER_DATA)
    }

    override fun onBindViewHolder(items: List<AdapterItem>, onItemClickListener: OnItemClickListener?, payloads: Bundle?, dataSetProvider: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder, payload: List<Any>) {
        // The cast holds only for holders made by onCreateViewHolder below; any other holder type
        // throws ClassCastException.
        val viewHolder = holder as MembersMenuViewHolder
        viewHolder.bind(items[position], onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = MembersMenuUserInfoBinding.inflate(inflater, parent, false)
        return MembersMenuViewHolder(binding)
    }

    class MembersMenuViewHolder(val binding: MembersMenuUserInfoBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on each bind and read by the deposit click; being lateinit, reading it before the
         * first bind throws.
         */
        private lateinit var menuElement: AdapterItem
        private var onItemClickListener: OnItemClickListener? = null

        var rotateAnimation: Animation? = null // Animation used for the refresh

        fun bind(menuElement: AdapterItem, onItemClickListener: OnItemClickListener?) {
            this.onItemClickListener = onItemClickListener
            this.menuElement = menuElement

            // Loaded first so that a refresh tapped after this bind spins a fresh animation for
            // this view.
            initRotateAnimation()
            initHeaderSection()
            initBalancesSection()

            // Listeners are set again on each bind, replacing those of the item this holder showed
            // before.
            binding.membersMenuHeaderRow.imageButtonRefreshBalance.setOnClickListener {
                onRefreshClick(this, it)
            }
            binding.membersMenuHeaderRow.buttonDeposit.setOnClickListener {
                onDepositClick(this, it)
            }
        }

        private fun initHeaderSection() {
            // Called before the balance and username are read, on every bind.
            getMembersMenuProvider().initIsBalancesVisible()
            updateHeaderSectionVisibility()
            updateHeaderBalance()
            binding.membersMenuHeaderRow.textViewUsername.text = getUserName()
        }

        private fun getUserName(): String {
            return getMembersMenuProvider().getUserName()
        }

        /**
         * The spin repeats until the refresh answers. The button is disabled so taps cannot start
         * overlapping refreshes. Stopping the spin and re-enabling the button happen whenever
         * onComplete reports, whatever the outcome.
         */
        private fun refreshBalanceTapped() {
            // Held in a local so onComplete stops the same animation it started, even if a later
            // bind replaces rotateAnimation.
            val animation = rotateAnimation
            animation?.repeatCount = Animation.INFINITE
            binding.membersMenuHeaderRow.imageButtonRefreshBalance.isEnabled = false

            animateRefreshButton()

            getMembersMenuProvider().refreshSession(
                object : SessionRefreshListener {
                    override fun onComplete(success: Boolean) {
                        // On failure the balances shown are left as they were.
                        if(success) {
                            updateHeaderBalance()
                            initBalancesSection()
                        }
                        // With the count back at 0, the spin ends when its current turn completes
                        // instead of being cut off.
                        animation?.repeatCount = 0
                        binding.membersMenuHeaderRow.imageButtonRefreshBalance.isEnabled = true
                    }
                }
            )
        }

        fun updateHeaderBalance()  {
            binding.membersMenuHeaderRow.textViewBalance.text =
                getMembersMenuProvider().getTotalBalance()
        }

        private fun updateHeaderSectionVisibility() {
            binding.membersMenuHeaderRow.run {
                textViewBalance.visibility = View.VISIBLE
            }
        }

        fun initBalancesSection() {
            binding.membersMenuBalancesSection.run balancesSection@{
                // Each row takes a nullable string: null hides the row and clears its text, and
                // any other value shows it.
                updateBalanceView(
                    balance = getMembersMenuProvider().getNonWithdrawableBalance(),
                    textView = textViewNonWithdrawableBalance,
                    linearLayout = linearLayoutNonWithdrawableBalance
                )
                updateBalanceView(
                    balance = getMembersMenuProvider().getWithdrawableBalance(),
                    textView = textViewWithdrawable,
                    linearLayout = linearLayoutWithdrawableBalance
                )
                updateBalanceView(
                    balance = getMembersMenuProvider().getBonusBalance(),
                    textView = textViewBonusBalance,
                    linearLayout = linearLayoutBonusBalance
                )
                updateBalanceView(
                    balance = getMembersMenuProvider().getGamingTotalBalance(),
                    textView = textViewTotalBalance,
                    linearLayout = linearLayoutTotalBalance
                )
                updateBalanceView(
                    balance = getMembersMenuProvider().getBonusText(),
                    textView = textViewBonusText,
                    linearLayout = bonusTextRow
                )
                // The bottom margin of the withdrawable row depends on whether a non-withdrawable
                // balance exists, and that of the bonus row on the gaming total; see
                // updateSpacingRow.
                updateSpacingRow(
                    balance = getMembersMenuProvider().getNonWithdrawableBalance(),
                    linearLayout = linearLayoutWithdrawableBalance
                )
                updateSpacingRow(
                    balance = getMembersMenuProvider().getGamingTotalBalance(),
                    linearLayout = linearLayoutBonusBalance
                )
            }
            // Must come after the rows are filled, since the height is computed from the texts
            // they now hold.
            updateBalancesSectionHeight()
        }

        private fun updateBalancesSectionHeight() {
            binding.membersMenuBalancesSection.run balancesSection@{
                val layoutParams = linearLayoutBalancesSection.layoutParams
                layoutParams?.height = getBalancesSectionHeight()
            }
        }

        /**
         * Adds a row height for each non-empty line group. Take a single row of 40 px, a cell
         * margin bottom of 12, spacing of 4 and a text row of 20. Withdrawable alone gives 40.
         * Adding non-withdrawable gives 40 - (12 - 4) + 40 = 72, because the gap below the first
         * row shrinks from the margin to the spacing. Adding bonus text gives 92. Rows are counted
         * by their text, so a balance of "" shows its row yet adds no height.
         */
        private fun getBalancesSectionHeight(): Int {
            var totalBalancesSectionHeight = 0
            binding.membersMenuBalancesSection.run balancesSection@{
                if (textViewWithdrawable.text.isNotEmpty()) {
                    totalBalancesSectionHeight += getSingleRowHeight()
                }
                if (textViewNonWithdrawableBalance.text.isNotEmpty() || textViewTotalBalance.text.isNotEmpty()) {
                    if(totalBalancesSectionHeight != 0) {
                        totalBalancesSectionHeight -= (getCellMarginBottom() -
                                getCellSpacing())
                    }
                    totalBalancesSectionHeight += getSingleRowHeight()
                }
                if (textViewBonusText.text.isNotEmpty()) {
                    totalBalancesSectionHeight += getBalanceTextRowHeight()
                }
            }
            return totalBalancesSectionHeight
        }

        private fun updateBalanceView(balance: String?, textView: TextView?, linearLayout: LinearLayout?) {
            textView?.run {
                text = balance ?: ""
            }
            linearLayout?.run {
                visibility = if(balance == null) View.GONE else View.VISIBLE
            }
        }

        private fun updateSpacingRow(balance: String?, linearLayout: LinearLayout?) {
            linearLayout?.run {
                // The cast requires the row to sit in a LinearLayout. Left, top and right margins
                // are kept, and only the bottom changes: to the full cell margin when the balance
                // is null, and to the smaller spacing otherwise.
                val layoutParams = layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    if(balance == null) getCellMarginBottom() else getCellSpacing()
                )
                // Assigning the params back makes the view request a new layout so the margin
                // takes effect.
                this.layoutParams = layoutParams
            }
        }

        /**
         * getDimension returns pixels as a float; toInt drops the fraction, and missing Resources
         * give 0.
         */
        private fun getSingleRowHeight(): Int =
            itemView.resources?.getDimension(DimenRes.membersMenuBalanceSingleRowHeight)?.toInt() ?: 0

        private fun getBalanceTextRowHeight(): Int =
            itemView.resources?.getDimension(DimenRes.membersMenuBalanceTextRowHeight)?.toInt() ?: 0

        private fun getCellMarginBottom(): Int =
            itemView.resources?.getDimension(DimenRes.membersMenuBalanceCellMarginBottom)?.toInt() ?: 0

        private fun getCellSpacing(): Int =
            itemView.resources?.getDimension(DimenRes.membersMenuBalanceCellSpacing)?.toInt() ?: 0

        private fun getMembersMenuProvider(): MembersMenuProvider2 =
            AppDepComponent.getComponentDep().getMembersMenuProvider()

        private fun initRotateAnimation() {
            rotateAnimation = AnimationUtils.loadAnimation(itemView.context, AnimRes.animate_rotation)
        }

        private fun animateRefreshButton() {
            // Posted so the animation starts on a later pass of the UI thread, after the click
            // that disabled the button has been handled.
            binding.membersMenuHeaderRow.imageButtonRefreshBalance.post { runRefreshAnimation(this) }
        }

        private fun depositButtonClicked(v: View) {
            val bundle = Bundle()
            bundle
                .putInt(
                    "BUNDLE_KEY_VIEW_ID",
                    v.id
                )
            // The listener gets position -1 and the clicked view's id under BUNDLE_KEY_VIEW_ID. If
            // bind received a null listener, !! throws here.
            onItemClickListener!!.onItemClick(menuElement, -1, bundle)
        }

        companion object {

            @JvmStatic
            private fun onRefreshClick(sender: MembersMenuViewHolder, v: View) {
                sender.refreshBalanceTapped()
            }

            private fun runRefreshAnimation(sender: MembersMenuViewHolder) {
                sender.binding.membersMenuHeaderRow.imageButtonRefreshBalance.clearFocus()
                sender.binding.membersMenuHeaderRow.imageButtonRefreshBalance.startAnimation(sender.rotateAnimation)
            }

            @JvmStatic
            private fun onDepositClick(sender: MembersMenuViewHolder, v: View) {
                sender.depositButtonClicked(v)
            }
        }
    }
}
