package com.calbeza.component.fragments

import android.os.Bundle

/**
 * Marks the parameters of an error screen: that it is one, and the container it goes into.
 */
object FragmentErrorHelper {
    const val IS_ERROR_FRAGMENT_KEY = "IS_ERROR_FRAGMENT"
    const val CONTAINER_ID_KEY = "CONTAINER_ID"

    fun setErrorFragment(params: Bundle) {
        params.putBoolean(IS_ERROR_FRAGMENT_KEY, true)
    }

    fun setContainer(containerId: Int, params: Bundle) {
        params.putInt(CONTAINER_ID_KEY, containerId)
    }

    /**
     * The container set with setContainer, or null when none was set.
     */
    fun getContainer(params: Bundle?): Int? =
        if (params?.containsKey(CONTAINER_ID_KEY) == true) params.getInt(CONTAINER_ID_KEY) else null
}
