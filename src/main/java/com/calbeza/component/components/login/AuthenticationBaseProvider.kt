package com.calbeza.component.components.login

import android.os.Bundle
import com.calbeza.component.AppDepComponent
import com.calbeza.component.interfaces.DialogModel
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.components.login.error.AuthError
import com.calbeza.orchestrator.auth.Log
import com.calbeza.orchestrator.auth.managers.AnalyticsFacade
import com.calbeza.orchestrator.auth.providers.UiEventProvider

/**
 * Base of the alternative-login providers (passcode, fingerprint): event queue, the shared login
 * outcomes and error logging.
 */
abstract class AuthenticationBaseProvider : UiEventProvider() {

    override fun getModuleTag(): String = javaClass.name

    private val authentication
        get() = AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited

    /**
     * The alternative login failed for good: the standard login takes over.
     */
    fun handleLoginFailed() {
        authentication.handleLoginFailed()
    }

    /**
     * The alternative login went through: tag it and complete the login.
     */
    fun loginDidFinish(authType: String) {
        AnalyticsFacade.get().tagEvent("Login", hashMapOf("Auth Type" to authType))
        authentication.loginDidAuthenticateUser()
    }

    /**
     * The stored alternative login can no longer be used: forget it and fall back to the
     * username and password.
     */
    fun loginDidFailRequiredReset(error: AuthError) {
        logError(javaClass, Log.MethodName.loginDidFail, error.errorCode, error.name)
        authentication.loginFallback(false)
    }

    companion object {
        /**
         * The dialog model of an alert: its tag and parameters.
         */
        fun createModel(dialogData: Bundle, tag: String): DialogModel =
            DialogModelProvider.create(tag).withDialogData(dialogData)
    }

    fun logError(clazz: Class<*>, methodName: Log.MethodName, errorCode: Int, description: String) {
        Log.logError(clazz, methodName, errorCode, description, null)
    }
}
