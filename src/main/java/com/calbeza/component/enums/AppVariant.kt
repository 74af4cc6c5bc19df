package com.calbeza.component.enums

/**
 * The build of the app: the US build serves the US states only; ROW serves the rest of the world.
 */
enum class AppVariant {
    ROW,
    US
}
