/*
 * Supplies fresh FooterView instances and an enum of footer layout variants, each of which
 * inflates the footer container binding and can be restored from a Bundle by its ordinal.
 */
package com.calbeza.component.components.footer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FooterContainerBinding
import com.calbeza.component.Layout

object FooterViewFactory {

    /**
     * A custom getter, so every access builds a new FooterView.
     */
    internal val footer: FooterView
        get() = FooterView()

    enum class FooterType(
            val helpLinksLayout: Int = Layout.footer_help_link_container,
            val regulatoryIconsLayout: Int = Layout.footer_regulatory_icon_container,
            val socialIconsLayout: Int = Layout.footer_social_icon_container
    ) {
        DEFAULT;

        fun getMainLayoutBinding(inflater: LayoutInflater, group: ViewGroup?): FooterContainerBinding {
            // The binding is not attached to the parent, which leaves attachment to the fragment
            // machinery.
            return FooterContainerBinding.inflate(inflater, group, false)
        }

        companion object {

            val BUNDLE_KEY = FooterType::class.java.simpleName

            fun fromBundle(bundle: Bundle?): FooterType {

                bundle?.run {

                    // A missing key reads as 0 and gives DEFAULT, while with a single constant any
                    // other ordinal, such as 1, is out of range for values().
                    val ordinal = getInt(BUNDLE_KEY)

                    return values()[ordinal]

                }

                return FooterType.DEFAULT
            }
        }
    }
}
