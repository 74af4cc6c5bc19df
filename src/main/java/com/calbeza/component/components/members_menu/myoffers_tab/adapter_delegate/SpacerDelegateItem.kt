package com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate

import com.calbeza.component.adapter_framework.AdapterItem
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The divider between two offers of the My Offers tab.
 */
@Parcelize
class SpacerDelegateItem : AdapterItem, Parcelable
