/*
 * Lists the bonus dialog kinds, each with an integer code. fromType returns the kind whose code
 * matches and throws NoSuchElementException when none does, e.g. 7.
 */
package com.calbeza.component.components.bonus_dialog

enum class BonusDialogType(val messageType: Int) {

    WageringCompletion(messageType = 1),
    RedeemedByThreshold(messageType = 2),
    NowPlayingWithBonusFunds(messageType = 3),
    LostBonusFunds(messageType = 4),
    MaxAllowedBetExceeded(messageType = 5),
    SubsequentBonusAvailable(messageType = 6);

    companion object {
        @JvmStatic
        fun fromType(type: Int) : BonusDialogType {
            return BonusDialogType.values().first { bonusDialogType -> bonusDialogType.messageType == type }
        }
    }
}
