/*
 * Narrows DataSetProvider so that a promo header adapter's data set is a list of AdapterItem.
 */
package com.calbeza.component.components.promo_header

import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider

/**
 * The promotions shown by a PromoHeaderAdapter.
 */
interface PromoHeaderAdapterInterface : DataSetProvider {
    /**
     * Whatever T the caller names, the result is typed List<AdapterItem>.
     */
    override fun <T> getDataSet(): List<AdapterItem>
}
