package com.calbeza.component.enums

/**
 * The web product the brand configuration points at.
 */
enum class WebProductTarget {
    Default
}
