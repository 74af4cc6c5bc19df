/*
 * Logs an analytics event when an item in the collapsed-drawer strip of active categories is
 * tapped.
 */
package com.calbeza.component.components.casino.homepage

import android.os.Bundle
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.analytics.AnalyticsTags

class CollapsedCategoryItemClickListener : OnItemClickListener {

    override fun onItemClick(item: AdapterItem, position: Int, parameters: Bundle?) {
        // With a null bundle nothing is logged; otherwise the Icon and Text strings are sent, and
        // either may be null if absent.
        parameters?.let {
            val analyticsHandler = AppDepComponent.componentDep.analyticsHandler
            analyticsHandler.tagEvent(
                AnalyticsTags.Events.CATEGORY_DRAWER_COLLAPSED_TAPPED.tag,
                mapOf(
                    AnalyticsTags.AttributeKeys.ICON.key to parameters.getString("Icon"),
                    AnalyticsTags.AttributeKeys.ICON_TEXT.key to parameters.getString("Text")
                )
            )
        }
    }
}
