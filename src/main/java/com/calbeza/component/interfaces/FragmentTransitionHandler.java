/*
 * Lets a fragment take updated argument bundles and supply show and remove transactions, each
 * built from the FragmentTransaction passed in.
 */
package com.calbeza.component.interfaces;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

public interface FragmentTransitionHandler {
    void handleArgumentsUpdated(Bundle argumentsBundle);

    FragmentTransaction getShowFragmentTransaction(@NonNull FragmentTransaction transaction);

    FragmentTransaction getRemoveFragmentTransaction(FragmentTransaction transaction);
}
