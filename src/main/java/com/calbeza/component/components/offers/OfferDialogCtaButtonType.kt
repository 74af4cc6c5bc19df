package com.calbeza.component.components.offers

/**
 * The actions of the offer dialog. UNDETERMINED is a close with no choice made.
 */
enum class OfferDialogCtaButtonType {
    CONTINUE,
    CLAIM,
    NOT_INTERESTED,
    UNDETERMINED,
    ACKNOWLEDGE
}
