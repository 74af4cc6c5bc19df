package com.calbeza.component.utilities

import kotlin.math.abs

/**
 * Finds the value nearest a target.
 */
object ClosestValueFinder {
    /**
     * The value of the list nearest the target, the first of equally near ones; null for an empty
     * list.
     */
    fun findClosest(list: List<Int>, target: Int): Int? = list.minByOrNull { abs(it - target) }
}
