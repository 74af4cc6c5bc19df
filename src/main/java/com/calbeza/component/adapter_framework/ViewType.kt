package com.calbeza.component.adapter_framework

/**
 * A view type that delegates are registered under; value is the adapter's view type.
 */
interface ViewType {
    val value: Int
}
