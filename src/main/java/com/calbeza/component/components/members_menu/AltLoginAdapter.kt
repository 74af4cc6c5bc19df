/*
 * Renders the members-menu row for alternative login settings: a fingerprint switch, a passcode
 * switch and a divider between them. The adapter claims only MenuLink items typed
 * LINK_TYPE_ALT_LOGIN, which generateMenuLink creates. Binding reads none of the item's fields and
 * takes every state from MembersMenuProvider2, and each switch change is written straight back
 * through that provider. The row's content therefore follows provider state at bind time, not the
 * list data.
 */
package com.calbeza.component.components.members_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MembersMenuAltLoginItemBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.enums.LinkType
import com.calbeza.component.feeds.MenuLink

class AltLoginAdapter : AdapterDelegate<List<AdapterItem>>() {

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        return items[position] is MenuLink && (items[position] as MenuLink).type == LinkType.LINK_TYPE_ALT_LOGIN
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = MembersMenuAltLoginItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AltLoginViewHolder(binding)
    }

    override fun onBindViewHolder(items: List<AdapterItem>, itemClickListener: OnItemClickListener?, itemClickListenerBundle: Bundle?, dataSetProvider: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as AltLoginViewHolder).bind()
    }

    inner class AltLoginViewHolder(val binding: MembersMenuAltLoginItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This is a getter, not a stored field: every read fetches the provider again from
         * AppDepComponent, so the holder never keeps its own reference.
         */
        private val membersMenuProvider: MembersMenuProvider2
            get() = AppDepComponent.getComponentDep().getMembersMenuProvider()

        private fun initDividerVisibility() {
            binding.membersMenuAltLoginDivider.visibility = if (shouldShowMenuDivider()) View.VISIBLE else View.GONE
        }

        private fun initFingerprintSwitch() {
            val isFingerprintVisible = membersMenuProvider.isFingerprintAuthAllowed
            // When fingerprint auth is not allowed, the switch is only hidden; its enabled state,
            // checked state and listener are left as they were.
            if (isFingerprintVisible) {
                binding.membersMenuFingerprintSwitch.isEnabled = !membersMenuProvider.uiShouldDisableFingerprint()
                // isChecked is set before the listener is attached, so on a freshly created holder
                // the initial state is not reported back through enableFingerprint.
                binding.membersMenuFingerprintSwitch.isChecked = membersMenuProvider.fingerprintIsEnabled()
                binding.membersMenuFingerprintSwitch.setOnCheckedChangeListener(fingerprintCheckChangedListener)
                binding.membersMenuFingerprintSwitch.visibility = View.VISIBLE
            } else {
                binding.membersMenuFingerprintSwitch.visibility = View.GONE
            }
        }

        private fun initPasscodeSwitch() {
            val isPasscodeVisible = membersMenuProvider.isPasscodeAuthAllowed
            if (isPasscodeVisible) {
                binding.membersMenuPasscodeSwitch.isEnabled = !membersMenuProvider.uiShouldDisablePasscode()
                // As with fingerprint, the checked state is applied before the listener is
                // attached, so a new holder does not echo it back to enablePasscode.
                binding.membersMenuPasscodeSwitch.isChecked = membersMenuProvider.passcodeIsEnabled()
                binding.membersMenuPasscodeSwitch.setOnCheckedChangeListener(passcodeCheckChangedListener)
                binding.membersMenuPasscodeSwitch.visibility = View.VISIBLE
            } else {
                binding.membersMenuPasscodeSwitch.visibility = View.GONE
            }
        }

        /**
         * Both listeners are created once, when the holder is constructed, so every bind attaches
         * the same instances rather than new ones.
         */
        private val passcodeCheckChangedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            membersMenuProvider.enablePasscode(isChecked)
        }
        private val fingerprintCheckChangedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            membersMenuProvider.enableFingerprint(isChecked)
        }

        /**
         * The divider sits between the two switches, so it shows only when both are allowed; for
         * example, passcode allowed and fingerprint not allowed gives GONE.
         */
        private fun shouldShowMenuDivider() = membersMenuProvider.isPasscodeAuthAllowed && membersMenuProvider.isFingerprintAuthAllowed

        fun bind() {
            initFingerprintSwitch()
            initPasscodeSwitch()
            initDividerVisibility()
        }
    }

    companion object {
        /**
         * Builds the marker item this adapter recognises. Only the type is set, because binding
         * never reads the link's text or other fields.
         */
        fun generateMenuLink(): MenuLink {
            val altLoginLink = MenuLink()
            altLoginLink.type = LinkType.LINK_TYPE_ALT_LOGIN
            return altLoginLink
        }
    }
}
