package com.calbeza.component.components.call_to_action

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The texts of an opt-in call to action: its title and the messages shown after the opt-in
 * succeeds, finds the user already opted in, or fails. A missing message falls back to the app's
 * own string.
 */
@Parcelize
class CtaOptInRequest(
    var text: String? = null,
    var messageSuccess: String? = null,
    var messageAlreadyOptedIn: String? = null,
    var messageError: String? = null
) : Parcelable
