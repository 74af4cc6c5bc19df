/*
 * Turns a dialog model bundle into a fragment tag and that tag into a new dialog fragment of the
 * matching type.
 */
package com.calbeza.orchestrator.auth.uiEvents

import android.os.Bundle
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.orchestrator.auth.loading.LoadingDialogFragment
import com.calbeza.orchestrator.auth.login.standard.StandardLoginDialog
import com.calbeza.orchestrator.auth.ui.viewcontrollers.BaseDialogFragment
import com.calbeza.orchestrator.auth.ui.viewcontrollers.MessageDialogFragment

/**
 * Maps the tag of an auth dialog model to the dialog that shows it.
 */
object AuthDialogRegistry {

    /**
     * The tag is the uuid of the model read from the bundle, or null when no model comes back.
     */
    fun getFragmentTag(dialogModelBundle: Bundle?): String? =
        DialogModelProvider.getDialogModelFromBundle(dialogModelBundle)?.uuid

    /**
     * Builds a new fragment on every call; a null or unknown tag gives null.
     */
    fun getDialog(tag: String?): BaseDialogFragment<*>? = when (tag) {
        StandardLoginDialog.TAG -> StandardLoginDialog()
        LoadingDialogFragment.TAG -> LoadingDialogFragment()
        MessageDialogFragment.TAG -> MessageDialogFragment()
        else -> null
    }
}
