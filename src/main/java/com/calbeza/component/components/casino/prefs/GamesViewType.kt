/*
 * The two grid sizes the games list can show, picked by the size switch.
 */
package com.calbeza.component.components.casino.prefs

enum class GamesViewType {
    Large,
    Small
}
