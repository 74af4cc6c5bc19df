package com.calbeza.component.adapter_framework

/**
 * The list item under the name the members menu uses.
 */
typealias DisplayableItem = AdapterItem
