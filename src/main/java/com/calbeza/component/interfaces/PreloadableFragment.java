/*
 * Adds to FragmentTransitionHandler a preload transaction, a separate show-after-preload
 * transaction and an isDisplayed check; both new getters take and return non-null transactions.
 */
package com.calbeza.component.interfaces;

import androidx.fragment.app.FragmentTransaction;

import org.jetbrains.annotations.NotNull;

public interface PreloadableFragment extends FragmentTransitionHandler {
    @NotNull
    FragmentTransaction getPreloadFragmentTransaction(@NotNull FragmentTransaction transaction);

    @NotNull
    FragmentTransaction getShowPreloadedFragmentTransaction(@NotNull FragmentTransaction transaction);

    boolean isDisplayed();
}
