package com.calbeza.component.components.categories

import com.calbeza.component.adapter_framework.DataSetProvider

/**
 * A page's rows, of which the games start at getStartOfGamesIndex.
 */
interface PageDataSource : DataSetProvider {
    fun getStartOfGamesIndex(): Int
}
