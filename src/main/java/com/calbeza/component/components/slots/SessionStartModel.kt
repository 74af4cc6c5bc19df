package com.calbeza.component.components.slots

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The choices of the slots session start form, as the provider sends them to the server.
 */
@Parcelize
data class SessionStartModel(
    val sessionLength: Int,
    val sessionActivity: Int,
    val transferAmount: String,
    val timeRestriction: Int,
    val productId: Int
) : Parcelable {

    companion object {
        const val SESSION_START_MODEL_KEY = "SESSION_START_MODEL_KEY"

        fun createSessionStartModelDataBundle(sessionStartModel: SessionStartModel): Bundle =
            Bundle().apply { putParcelable(SESSION_START_MODEL_KEY, sessionStartModel) }
    }
}
