/*
 * Wraps a close-button callback as a no-argument function object that forwards each call.
 */
package com.calbeza.component.components.prize_drops.views

private class PrizeDropsDetailsModalCloseLambda(
    private val onCloseBtnClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCloseBtnClick()
    }
}
