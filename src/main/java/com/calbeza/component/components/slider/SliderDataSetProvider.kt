/*
 * Adapts one slider row to the adapter framework. Both the data set and the tile size are read
 * live from `sliderItem` on each call and are never cached.
 */
package com.calbeza.component.components.slider

import android.os.Bundle
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.components.gamepod.GamePodItem
import com.calbeza.component.components.gamepod.TileSize

/**
 * The games of one slider row, in the slider's tile size.
 */
class SliderDataSetProvider(private val sliderItem: SliderDisplayableItem) : DataSetProvider, GamePodItem {

    override val tileSize: TileSize
        get() = sliderItem.tileSize

    /**
     * T is unused. The list is whatever the slider item returns for its category.
     */
    override fun <T> getDataSet(): List<AdapterItem> = sliderItem.getGameDictionariesForCategory()

    /**
     * This provider has no parameters.
     */
    override fun getParameters(): Bundle? = null
}
