package com.calbeza.component.components.inactivity_dialog

import android.view.View
import com.calbeza.component.AppDepComponent
import com.calbeza.component.R
import com.calbeza.component.providers.DialogModelProvider

/**
 * What the inactivity warning shows: when the player will be logged out.
 */
class InactivityDialogModel(expiryTime: String) : DialogModelProvider() {

    val maximumInactivityTimeVisibility: Int = View.GONE
    val logOutLoadingWrapperVisibility: Int = View.VISIBLE
    val changeInactivityTimeVisibility: Int = View.GONE
    // Empty, not null: the dialog applies them to its link text even while that section is hidden.
    val supplementaryText: String = ""
    val supplementaryLink: String = ""
    val supplementaryColor: Int = 0
    val layoutSupplementaryVisibility: Int = View.GONE

    var youWillBeLoggedOutAtText: String = ""
        private set

    init {
        updateExpiryTimeText(expiryTime)
    }

    fun updateExpiryTimeText(expiryTime: String) {
        youWillBeLoggedOutAtText =
            AppDepComponent.getComponentDep().appContext.getString(R.string.play_ia_you_will_be_logged_out_at, expiryTime)
    }
}
