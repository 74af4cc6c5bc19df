/*
 * Maps a string key to its hashCode, so different keys can collide.
 */
package com.calbeza.component.components.prize_drops.views

private object TabKeyHashProvider : (String) -> Int {
    override fun invoke(it: String): Int = it.hashCode()
}
