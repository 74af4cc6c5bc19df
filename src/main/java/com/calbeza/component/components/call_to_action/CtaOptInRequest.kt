package com.calbeza.component.components.call_to_action

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An offers page's opt-in button: the offer to opt in to, and the texts the page gives for each
 * outcome (a missing text falls back to the app's own).
 */
@Parcelize
class CtaOptInRequest(
    var offerId: String? = null,
    var text: String? = null,
    var messageSuccess: String? = null,
    var messageAlreadyOptedIn: String? = null,
    var messageError: String? = null
) : Parcelable
