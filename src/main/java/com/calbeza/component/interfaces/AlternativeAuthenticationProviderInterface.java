package com.calbeza.component.interfaces;

/**
 * The login methods besides the password.
 */
public interface AlternativeAuthenticationProviderInterface {

    enum AuthenticationMethod {
        Pin
    }

    void removeAlternativeLogin();
}
