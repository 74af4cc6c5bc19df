package com.calbeza.orchestrator.interfaces;

import com.calbeza.component.interfaces.AlternativeAuthenticationProviderInterface;
import com.calbeza.component.interfaces.AuthenticationManager;
import com.calbeza.component.interfaces.AuthenticationProviderInterfaceLimited;

/**
 * The app's authentication facade (AuthSessionProvider) as the components reach it: the full
 * AuthenticationManager, its limited view, and the alternative (passcode, fingerprint) logins.
 */
public interface AuthProviderInterface extends AuthenticationManager, AuthenticationProviderInterfaceLimited,
        AlternativeAuthenticationProviderInterface {
}
