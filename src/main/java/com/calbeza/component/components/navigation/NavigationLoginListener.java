/*
 * Single no-argument callback for a login button click in navigation.
 */
package com.calbeza.component.components.navigation;

public interface NavigationLoginListener {
    void onButtonLoginClicked();
}
