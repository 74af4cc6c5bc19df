package com.calbeza.component.components.search

import com.calbeza.component.adapter_framework.PageRecyclerAdapter

/**
 * The search and recent result lists use the page adapter as it is.
 */
typealias SearchAdapter = PageRecyclerAdapter
