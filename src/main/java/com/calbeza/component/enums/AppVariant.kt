package com.calbeza.component.enums

/**
 * The build of the app: the US build serves the US states only, the ROW build the rest of the world.
 */
enum class AppVariant {
    US,
    ROW
}
