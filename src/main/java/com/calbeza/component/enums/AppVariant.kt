package com.calbeza.component.enums

/**
 * The build of the app: the US build serves the US states only.
 */
enum class AppVariant {
    US
}
