package com.calbeza.component.enums

/**
 * Where the installed APK came from.
 */
enum class Store {
    GooglePlay
}
